package com.calsatia.smiterm9;

public final class R {
  private R() {}
  
  public static final class color {
    public static int AlertColor = 2131034112;
    
    public static int AlertColor1 = 2131034113;
    
    public static int AlertColor2 = 2131034114;
    
    public static int AlertColor3 = 2131034115;
    
    public static int AlertColor4 = 2131034116;
    
    public static int ButtonBackgroundColor = 2131034117;
    
    public static int ButtonBackgroundColor1 = 2131034118;
    
    public static int ButtonBackgroundColor2 = 2131034119;
    
    public static int ButtonBackgroundColor3 = 2131034120;
    
    public static int ButtonBackgroundColor4 = 2131034121;
    
    public static int ButtonForegroundColor = 2131034122;
    
    public static int ButtonForegroundColor1 = 2131034123;
    
    public static int ButtonForegroundColor2 = 2131034124;
    
    public static int ButtonForegroundColor3 = 2131034125;
    
    public static int ButtonForegroundColor4 = 2131034126;
    
    public static int HighlightColor = 2131034127;
    
    public static int HighlightColor1 = 2131034128;
    
    public static int HighlightColor2 = 2131034129;
    
    public static int HighlightColor3 = 2131034130;
    
    public static int HighlightColor4 = 2131034131;
    
    public static int InputBackgroundColor = 2131034132;
    
    public static int InputBackgroundColor1 = 2131034133;
    
    public static int InputBackgroundColor2 = 2131034134;
    
    public static int InputBackgroundColor3 = 2131034135;
    
    public static int InputBackgroundColor4 = 2131034136;
    
    public static int InputForegroundColor = 2131034137;
    
    public static int InputForegroundColor1 = 2131034138;
    
    public static int InputForegroundColor2 = 2131034139;
    
    public static int InputForegroundColor3 = 2131034140;
    
    public static int InputForegroundColor4 = 2131034141;
    
    public static int InvertedButtonBackgroundColor = 2131034142;
    
    public static int InvertedButtonBackgroundColor1 = 2131034143;
    
    public static int InvertedButtonBackgroundColor2 = 2131034144;
    
    public static int InvertedButtonBackgroundColor3 = 2131034145;
    
    public static int InvertedButtonBackgroundColor4 = 2131034146;
    
    public static int InvertedButtonForegroundColor = 2131034147;
    
    public static int InvertedButtonForegroundColor1 = 2131034148;
    
    public static int InvertedButtonForegroundColor2 = 2131034149;
    
    public static int InvertedButtonForegroundColor3 = 2131034150;
    
    public static int InvertedButtonForegroundColor4 = 2131034151;
    
    public static int InvertedInputBackgroundColor = 2131034152;
    
    public static int InvertedInputBackgroundColor1 = 2131034153;
    
    public static int InvertedInputBackgroundColor2 = 2131034154;
    
    public static int InvertedInputBackgroundColor3 = 2131034155;
    
    public static int InvertedInputBackgroundColor4 = 2131034156;
    
    public static int InvertedInputForegroundColor = 2131034157;
    
    public static int InvertedInputForegroundColor1 = 2131034158;
    
    public static int InvertedInputForegroundColor2 = 2131034159;
    
    public static int InvertedInputForegroundColor3 = 2131034160;
    
    public static int InvertedInputForegroundColor4 = 2131034161;
    
    public static int InvertedTextBackgroundColor = 2131034162;
    
    public static int InvertedTextBackgroundColor1 = 2131034163;
    
    public static int InvertedTextBackgroundColor2 = 2131034164;
    
    public static int InvertedTextBackgroundColor3 = 2131034165;
    
    public static int InvertedTextBackgroundColor4 = 2131034166;
    
    public static int InvertedTextForegroundColor = 2131034167;
    
    public static int InvertedTextForegroundColor1 = 2131034168;
    
    public static int InvertedTextForegroundColor2 = 2131034169;
    
    public static int InvertedTextForegroundColor3 = 2131034170;
    
    public static int InvertedTextForegroundColor4 = 2131034171;
    
    public static int LockBColor = 2131034172;
    
    public static int LockBColor1 = 2131034173;
    
    public static int LockBColor2 = 2131034174;
    
    public static int LockBColor3 = 2131034175;
    
    public static int LockBColor4 = 2131034176;
    
    public static int LockHColor = 2131034177;
    
    public static int LockHColor1 = 2131034178;
    
    public static int LockHColor2 = 2131034179;
    
    public static int LockHColor3 = 2131034180;
    
    public static int LockHColor4 = 2131034181;
    
    public static int ScreenColor = 2131034182;
    
    public static int ScreenColor1 = 2131034183;
    
    public static int ScreenColor2 = 2131034184;
    
    public static int ScreenColor3 = 2131034185;
    
    public static int ScreenColor4 = 2131034186;
    
    public static int SelectColor = 2131034187;
    
    public static int SelectColor1 = 2131034188;
    
    public static int SelectColor2 = 2131034189;
    
    public static int SelectColor3 = 2131034190;
    
    public static int SelectColor4 = 2131034191;
    
    public static int Tess0 = 2131034192;
    
    public static int Tess1 = 2131034193;
    
    public static int Tess10 = 2131034194;
    
    public static int Tess11 = 2131034195;
    
    public static int Tess12 = 2131034196;
    
    public static int Tess13 = 2131034197;
    
    public static int Tess14 = 2131034198;
    
    public static int Tess15 = 2131034199;
    
    public static int Tess2 = 2131034200;
    
    public static int Tess3 = 2131034201;
    
    public static int Tess4 = 2131034202;
    
    public static int Tess5 = 2131034203;
    
    public static int Tess6 = 2131034204;
    
    public static int Tess7 = 2131034205;
    
    public static int Tess8 = 2131034206;
    
    public static int Tess9 = 2131034207;
    
    public static int TextBackgroundColor = 2131034208;
    
    public static int TextBackgroundColor1 = 2131034209;
    
    public static int TextBackgroundColor2 = 2131034210;
    
    public static int TextBackgroundColor3 = 2131034211;
    
    public static int TextBackgroundColor4 = 2131034212;
    
    public static int TextForegroundColor = 2131034213;
    
    public static int TextForegroundColor1 = 2131034214;
    
    public static int TextForegroundColor2 = 2131034215;
    
    public static int TextForegroundColor3 = 2131034216;
    
    public static int TextForegroundColor4 = 2131034217;
    
    public static int bar_background = 2131034251;
    
    public static int black = 2131034252;
    
    public static int blue_calsatia = 2131034253;
    
    public static int button_background = 2131034260;
    
    public static int button_foreground = 2131034261;
    
    public static int main_background = 2131034935;
    
    public static int white = 2131035179;
    
    private color() {}
  }
  
  public static final class drawable {
    public static int barcode = 2131165306;
    
    public static int custom_scrollbar_thumb = 2131165334;
    
    public static int handles = 2131165342;
    
    public static int handles_selected = 2131165343;
    
    public static int ic_launcher_background = 2131165356;
    
    public static int ic_launcher_foreground = 2131165357;
    
    public static int mybutton = 2131165426;
    
    private drawable() {}
  }
  
  public static final class id {
    public static int ScrollingLayout = 2131230732;
    
    public static int ScrollingView = 2131230733;
    
    public static int root = 2131231106;
    
    private id() {}
  }
  
  public static final class layout {
    public static int activity_main = 2131427356;
    
    private layout() {}
  }
  
  public static final class mipmap {
    public static int ic_launcher = 2131558400;
    
    public static int ic_launcher_foreground = 2131558401;
    
    public static int ic_launcher_round = 2131558402;
    
    private mipmap() {}
  }
  
  public static final class raw {
    public static int error = 2131689472;
    
    public static int normal = 2131689473;
    
    private raw() {}
  }
  
  public static final class string {
    public static int CameraAsScanner = 2131755008;
    
    public static int ColorTheme = 2131755009;
    
    public static int ConfigurationLockCode = 2131755010;
    
    public static int DisablePopupKeyboard = 2131755011;
    
    public static int EnableAIAGFilter = 2131755012;
    
    public static int EnableWarningSounds = 2131755013;
    
    public static int EncryptData = 2131755014;
    
    public static int FieldOrder = 2131755015;
    
    public static int Fkeys = 2131755016;
    
    public static int FlingBarType = 2131755017;
    
    public static int HostLicenseKey = 2131755018;
    
    public static int LicenseKey = 2131755019;
    
    public static int LicenseURL = 2131755020;
    
    public static int Locale = 2131755021;
    
    public static int NumberOfColumns = 2131755022;
    
    public static int NumberOfPages = 2131755023;
    
    public static int NumberOfRows = 2131755024;
    
    public static int ScanPrefix = 2131755025;
    
    public static int SetDebugLevel = 2131755026;
    
    public static int SetUppercaseOn = 2131755027;
    
    public static int TessHost = 2131755028;
    
    public static int TessPortPass1 = 2131755029;
    
    public static int TessPortPass2 = 2131755030;
    
    public static int TessTCPPort = 2131755031;
    
    public static int TessTerminalID = 2131755032;
    
    public static int TessTerminalModel = 2131755033;
    
    public static int TessTerminalSoftware = 2131755034;
    
    public static int UseUTF8CharacterSet = 2131755035;
    
    public static int app_name = 2131755064;
    
    public static int app_ver = 2131755065;
    
    private string() {}
  }
  
  public static final class style {
    public static int Theme_AppCompat_Light_NoActionBar_Custom = 2131821156;
    
    public static int Theme_Smiterm9 = 2131821241;
    
    private style() {}
  }
  
  public static final class xml {
    public static int app_restrictions = 2131951616;
    
    public static int device_filter = 2131951617;
    
    private xml() {}
  }
}
