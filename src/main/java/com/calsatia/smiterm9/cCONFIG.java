/*
 * Collects the terminal's settings as comma-separated "KEY,VALUE" lines and turns them into typed
 * values. Load resets every field to a built-in default, then Read_Config picks one text source
 * and Load_Variables copies each recognised key into its field. The source is either the app
 * restrictions bundle, when it holds any known key, or the private "smiConfig" file, falling back
 * to the bundled "smiTerm.txt" asset. update_config builds a separate staged copy from scanned
 * "<KEY,VALUE>" commands, and only a WRITE command saves it to the file. The getters parse the
 * stored strings on each call, so bad text becomes 0 or a clamped value rather than an exception.
 */
package com.calsatia.smiterm9;

import android.content.Context;
import android.content.RestrictionsManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class cCONFIG {
  /**
   * Every setting is held as the raw trimmed text from its line; conversion to numbers happens
   * only in the getters.
   */
  String msBar;
  
  String msBeep;
  
  String msCamera;
  
  String msCrypto;
  
  String msDebugLevel;
  
  String msHost_License;
  
  String msKeyboard;
  
  String msLocale;
  
  String msLock;
  
  String msPrinter1;
  
  String msPrinter2;
  
  String msScanPrefix;
  
  String msTessColumns;
  
  String msTessHost;
  
  String msTessID;
  
  String msTessModel;
  
  String msTessPages;
  
  String msTessPort;
  
  String msTessRows;
  
  String msTessSoftware;
  
  String msTheme;
  
  String msUTF8;
  
  String msUpperCase;
  
  String msLicenseURL;
  
  String msAIAG_Filter;
  
  String msFieldOrder;
  
  String msFkeys;
  
  /**
   * Staged configuration text from scanned commands, in the same "KEY,VALUE" line format; empty
   * means nothing is staged.
   */
  String msScan2Config = "";
  
  /**
   * True only when the last Read_Config took its text from the restrictions bundle.
   */
  boolean mbRemoteConfig = false;
  
  /**
   * Used to open the asset, the private config file and the restrictions service, so it must stay
   * valid while this object is in use.
   */
  Context mKeepContext;
  
  public cCONFIG(Context context) {
    this.mKeepContext = context;
  }
  
  /**
   * Defaults are set first, so any key missing from the chosen source keeps its default. Always
   * returns true, even when both sources fail and everything stays at its default.
   */
  public Boolean Load() {
    Init_Variables();
    Load_Variables(Read_Config());
    return true;
  }
  
  /**
   * Also clears any staged scan edits and the remote flag, so calling Load discards unsaved
   * scanned changes.
   */
  public void Init_Variables() {
    this.msTessHost = "192.168.11.195";
    this.msTessID = "1";
    this.msTessPort = "9999";
    this.msTessRows = "10";
    this.msTessColumns = "26";
    this.msTessPages = "1";
    this.msTessModel = "200";
    this.msTessSoftware = "69";
    this.msPrinter1 = "";
    this.msPrinter2 = "";
    this.msCamera = "0";
    this.msUpperCase = "0";
    this.msCrypto = "0";
    this.msDebugLevel = "0";
    this.msKeyboard = "0";
    this.msLocale = "US";
    this.msScanPrefix = "~";
    this.msLicenseURL = "http://portal.license-vendor.example/myLicense/Service1.svc/json/";
    this.msTheme = "0";
    this.msLock = "";
    this.msUTF8 = "0";
    this.msBeep = "1";
    this.msAIAG_Filter = "0";
    this.msHost_License = "";
    this.msBar = "";
    this.msFieldOrder = "0";
    this.msFkeys = "12";
    this.msScan2Config = "";
    this.mbRemoteConfig = false;
  }
  
  /**
   * The two sources are never merged: if the bundle yields even one key, the saved file is ignored
   * entirely.
   */
  public String Read_Config() {
    String str = Read_MDM_Config();
    if (str.length() > 0) {
      this.mbRemoteConfig = true;
      return str;
    } 
    str = Read_Internal_Config();
    this.mbRemoteConfig = false;
    return str;
  }
  
  /**
   * Lines may end in "\n" or "\r\n". Only the first two comma fields are used, so "PORT, 23 ,x"
   * sets the port text to "23". Lines with no comma and unknown keys are ignored, and a later
   * duplicate key overwrites an earlier one. Keys are compared exactly, untrimmed and
   * case-sensitive, so " HOST,x" is skipped. Always returns "".
   */
  public String Load_Variables(String config) {
    String[] lines = config.split("\\r?\\n");
    for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
      String[] parts = lines[lineIndex].split("\\,", -1);
      if (parts.length > 1) {
        if (parts[0].equals("HOST")) {
          this.msTessHost = parts[1].trim();
        } else if (parts[0].equals("ID")) {
          this.msTessID = parts[1].trim();
        } else if (parts[0].equals("PORT")) {
          this.msTessPort = parts[1].trim();
        } else if (parts[0].equals("ROWS")) {
          this.msTessRows = parts[1].trim();
        } else if (parts[0].equals("COLUMNS")) {
          this.msTessColumns = parts[1].trim();
        } else if (parts[0].equals("PAGES")) {
          this.msTessPages = parts[1].trim();
        } else if (parts[0].equals("MODEL")) {
          this.msTessModel = parts[1].trim();
        } else if (parts[0].equals("SOFTWARE")) {
          this.msTessSoftware = parts[1].trim();
        } else if (parts[0].equals("PRINTER1")) {
          this.msPrinter1 = parts[1].trim();
        } else if (parts[0].equals("PRINTER2")) {
          this.msPrinter2 = parts[1].trim();
        } else if (parts[0].equals("CAMERA")) {
          this.msCamera = parts[1].trim();
        } else if (parts[0].equals("CRYPTO")) {
          this.msCrypto = parts[1].trim();
        } else if (parts[0].equals("UPPERCASE")) {
          this.msUpperCase = parts[1].trim();
        } else if (parts[0].equals("DEBUG_LEVEL")) {
          this.msDebugLevel = parts[1].trim();
        } else if (parts[0].equals("KEYBOARD")) {
          this.msKeyboard = parts[1].trim();
        } else if (parts[0].equals("LOCALE")) {
          this.msLocale = parts[1].trim();
        } else if (parts[0].equals("SCAN_PREFIX")) {
          this.msScanPrefix = parts[1].trim();
        } else if (parts[0].equals("LICENSE_URL")) {
          this.msLicenseURL = parts[1].trim();
        } else if (parts[0].equals("THEME")) {
          this.msTheme = parts[1].trim();
        } else if (parts[0].equals("LOCK")) {
          this.msLock = parts[1].trim();
        } else if (parts[0].equals("UTF")) {
          this.msUTF8 = parts[1].trim();
        } else if (parts[0].equals("BEEP")) {
          this.msBeep = parts[1].trim();
        } else if (parts[0].equals("AIAG_FILTER")) {
          this.msAIAG_Filter = parts[1].trim();
        } else if (parts[0].equals("HOST_LICENSE")) {
          this.msHost_License = parts[1].trim();
        } else if (parts[0].equals("BAR")) {
          this.msBar = parts[1].trim();
        } else if (parts[0].equals("FIELD_ORDER")) {
          this.msFieldOrder = parts[1].trim();
        } else if (parts[0].equals("FKEYS")) {
          this.msFkeys = parts[1].trim();
        } 
      } 
    } 
    return "";
  }
  
  /**
   * Reads the asset one byte at a time and decodes it with the platform default charset. On any
   * failure it returns "".
   */
  public String Load_Default() {
    AssetManager assetManager = this.mKeepContext.getAssets();
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      InputStream inputStream = assetManager.open("smiTerm.txt");
      int i = inputStream.read();
      while (i != -1) {
        byteArrayOutputStream.write(i);
        i = inputStream.read();
      } 
      inputStream.close();
      return byteArrayOutputStream.toString();
    } catch (Exception exception) {
      exception.printStackTrace();
      return "";
    } 
  }
  
  /**
   * Lines are rejoined with the system line separator, so "\r\n" endings in the file are
   * normalised. If an error other than a missing file occurs, it returns whatever text was read
   * before the error.
   */
  public String Read_Internal_Config() {
    String config = "";
    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.mKeepContext.openFileInput("smiConfig")))) {
      String lineSeparator = System.lineSeparator();
      String line = bufferedReader.readLine();
      while (line != null) {
        config = config + line + lineSeparator;
        line = bufferedReader.readLine();
      } 
    } catch (FileNotFoundException fileNotFoundException) {
      // No saved configuration yet: fall back to the bundled defaults
      config = Load_Default();
    } catch (Exception exception) {
      exception.printStackTrace();
      return config;
    } 
    return config;
  }
  
  /**
   * Produces the same "KEY,VALUE" text that Load_Variables parses, with keys in this fixed order.
   * Returns "" when there is no service, no bundle, or none of the keys present.
   */
  private String Read_MDM_Config() {
    RestrictionsManager restrictionsManager = (RestrictionsManager)this.mKeepContext.getSystemService(Context.RESTRICTIONS_SERVICE);
    if (restrictionsManager != null) {
      Bundle bundle = restrictionsManager.getApplicationRestrictions();
      if (bundle != null) {
        String str = BundleString("", bundle, "HOST");
        str = BundleString(str, bundle, "ID");
        str = BundleString(str, bundle, "PORT");
        str = BundleString(str, bundle, "ROWS");
        str = BundleString(str, bundle, "COLUMNS");
        str = BundleString(str, bundle, "PAGES");
        str = BundleString(str, bundle, "MODEL");
        str = BundleString(str, bundle, "SOFTWARE");
        str = BundleString(str, bundle, "PRINTER1");
        str = BundleString(str, bundle, "PRINTER2");
        str = BundleString(str, bundle, "CAMERA");
        str = BundleString(str, bundle, "CRYPTO");
        str = BundleString(str, bundle, "UPPERCASE");
        str = BundleString(str, bundle, "DEBUG_LEVEL");
        str = BundleString(str, bundle, "KEYBOARD");
        str = BundleString(str, bundle, "LOCALE");
        str = BundleString(str, bundle, "SCAN_PREFIX");
        str = BundleString(str, bundle, "LICENSE_URL");
        str = BundleString(str, bundle, "THEME");
        str = BundleString(str, bundle, "LOCK");
        str = BundleString(str, bundle, "UTF");
        str = BundleString(str, bundle, "BEEP");
        str = BundleString(str, bundle, "AIAG_FILTER");
        str = BundleString(str, bundle, "HOST_LICENSE");
        str = BundleString(str, bundle, "BAR");
        str = BundleString(str, bundle, "FIELD_ORDER");
        return BundleString(str, bundle, "FKEYS");
      } 
    } 
    return "";
  }
  
  /**
   * A line is added only when the key is present in the bundle, so absent keys leave the text
   * unchanged.
   */
  private String BundleString(String config, Bundle bundle, String key) {
    if (bundle.containsKey(key))
      config = config + key + "," + bundle.getString(key) + "\r\n"; 
    return config;
  }
  
  /**
   * Returns false on any error, so the caller can keep the staged text for another try.
   */
  public boolean Write_Config(String config) {
    try {
      // MODE_PRIVATE replaces the whole file.
      BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(this.mKeepContext.openFileOutput("smiConfig", Context.MODE_PRIVATE)));
      bufferedWriter.write(config);
      bufferedWriter.close();
      return true;
    } catch (Exception exception) {
      exception.printStackTrace();
      return false;
    } 
  }
  
  // Handles a scanned configuration command of the form "<KEY,VALUE>"
  public String update_config(String command) {
    int start = -1;
    int comma = -1;
    int end = -1;
    // start is the first '<', comma the first ',' anywhere, end the last '>'. For example
    // "<PORT,23>" gives key "PORT" and value "23". The value keeps any further commas, and neither
    // part is trimmed. The command is INVALID unless '<', ',' and '>' come in that order.
    for (int pos = 0; pos < command.length(); pos++) {
      String ch = command.substring(pos, pos + 1);
      if (ch.equals("<") && start == -1) {
        start = pos;
        continue;
      } 
      if (ch.equals(",") && comma == -1) {
        comma = pos;
        continue;
      } 
      if (ch.equals(">"))
        end = pos; 
    } 
    if (start != -1 && comma != -1 && end != -1 && start < comma && comma < end) {
      String key = command.substring(start + 1, comma);
      String value = command.substring(comma + 1, end);
      // The four control keys are checked before ordinary keys, so WRITE, CLONE, RESET and CANCEL
      // can never be stored as setting names.
      if (key.equals("WRITE")) {
        // Nothing is written unless edits were staged. A failed write keeps them staged and
        // answers INVALID; otherwise staging is cleared.
        if (!this.msScan2Config.equals("") && !Write_Config(this.msScan2Config))
          return "INVALID"; 
        this.msScan2Config = "";
        return "WRITE";
      } 
      // The whole staged text is replaced by the value, which can hold further commas because only
      // the first comma splits the key from the value.
      if (key.equals("CLONE")) {
        this.msScan2Config = value;
        return "VALID";
      } 
      if (key.equals("RESET")) {
        this.msScan2Config = Load_Default();
        return "VALID";
      } 
      if (key.equals("CANCEL")) {
        this.msScan2Config = "";
        return "CANCEL";
      } 
      // Editing starts from the saved file, or the bundled defaults if there is none, and never
      // from the restrictions bundle.
      if (this.msScan2Config.equals(""))
        this.msScan2Config = Read_Internal_Config(); 
      String lineSeparator = System.lineSeparator();
      // The staged text is rebuilt line by line. Lines without a comma are dropped, and every line
      // with a matching key is replaced. For example, "PORT,9999" and "ROWS,10" with "<PORT,23>"
      // become "PORT,23" and "ROWS,10". A key that is not found is appended at the end.
      String[] lines = this.msScan2Config.split("\\r?\\n");
      this.msScan2Config = "";
      boolean found = false;
      for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
        String[] parts = lines[lineIndex].split("\\,", -1);
        if (parts.length > 1) {
          if (parts[0].equals(key)) {
            lines[lineIndex] = key + "," + value;
            found = true;
          } 
          this.msScan2Config += lines[lineIndex] + lineSeparator;
        } 
      } 
      if (!found)
        this.msScan2Config += key + "," + value + lineSeparator; 
      return "VALID";
    } 
    return "INVALID";
  }
  
  /**
   * Text that is empty, null, untrimmed, non-numeric or outside int range gives 0; for example "
   * 5" gives 0 because parseInt does not trim.
   */
  public int Convert2Integer(String value) {
    try {
      return Integer.parseInt(value);
    } catch (Exception exception) {
      return 0;
    } 
  }
  
  /**
   * Clamped to at least 1, so "abc" parses as 0 and becomes 1 row; the same rule applies to
   * columns and pages.
   */
  public int TessRows() {
    int i = Convert2Integer(this.msTessRows);
    if (i < 1)
      i = 1; 
    return i;
  }
  
  public int TessColumns() {
    int i = Convert2Integer(this.msTessColumns);
    if (i < 1)
      i = 1; 
    return i;
  }
  
  public String TessHost() {
    return this.msTessHost;
  }
  
  public String TessID() {
    return this.msTessID;
  }
  
  /**
   * There is no clamp here, so an unparsable port comes back as 0.
   */
  public int TessPort() {
    return Convert2Integer(this.msTessPort);
  }
  
  public int TessPages() {
    int i = Convert2Integer(this.msTessPages);
    if (i < 1)
      i = 1; 
    return i;
  }
  
  public int TessModel() {
    return Convert2Integer(this.msTessModel);
  }
  
  public int TessSoftware() {
    return Convert2Integer(this.msTessSoftware);
  }
  
  public String Printer1() {
    return this.msPrinter1;
  }
  
  public String Printer2() {
    return this.msPrinter2;
  }
  
  public String Locale() {
    return this.msLocale;
  }
  
  public int Camera() {
    return Convert2Integer(this.msCamera);
  }
  
  public int UpperCase() {
    return Convert2Integer(this.msUpperCase);
  }
  
  public int Crypto() {
    return Convert2Integer(this.msCrypto);
  }
  
  public int DebugLevel() {
    return Convert2Integer(this.msDebugLevel);
  }
  
  public int Keyboard() {
    return Convert2Integer(this.msKeyboard);
  }
  
  // Prefix is either a character code or a literal character, optionally followed by ":fkey"
  public String ScanPrefix() {
    // With "13:5" the prefix is the character with code 13. With "~", parsing gives 0, so the
    // literal "~" is kept, and "AB" is cut to "A". "0" stays the literal "0" because only codes
    // above zero are converted. A bare ":" splits to an empty array, so the whole ":" is used.
    String[] parts = this.msScanPrefix.split(":");
    String prefix = ((parts.length > 0) ? parts[0] : this.msScanPrefix).trim();
    int i = Convert2Integer(prefix);
    if (i > 0)
      return Character.toString((char)i); 
    if (prefix.length() > 0)
      prefix = prefix.substring(0, 1); 
    return prefix;
  }
  
  /**
   * The number after the colon, for example 5 for "~:5". It is 0 when there is no colon or the
   * number is not valid.
   */
  public int ScanAppendFkey() {
    String[] parts = this.msScanPrefix.split(":");
    return (parts.length > 1) ? Convert2Integer(parts[1].trim()) : 0;
  }
  
  public String LicenseURL() {
    return this.msLicenseURL;
  }
  
  public int Theme() {
    return Convert2Integer(this.msTheme);
  }
  
  public String Lock() {
    return this.msLock;
  }
  
  public int UTF8() {
    return Convert2Integer(this.msUTF8);
  }
  
  /**
   * The beep setting may carry a vibration value after a colon. For example, "1:200" gives Beep 1
   * and Vibrate 200, while the default "1" gives Beep 1 and Vibrate 0.
   */
  public int Beep() {
    String[] parts = this.msBeep.split(":");
    if (parts.length > 0)
      return Convert2Integer(parts[0].trim()); 
    return 0;
  }
  
  public int Vibrate() {
    String[] parts = this.msBeep.split(":");
    if (parts.length > 1)
      return Convert2Integer(parts[1].trim()); 
    return 0;
  }
  
  public int AIAG_Filter() {
    return Convert2Integer(this.msAIAG_Filter);
  }
  
  public String Host_License() {
    return this.msHost_License;
  }
  
  /**
   * The default is "", so this is 0 unless a BAR line sets a number.
   */
  public int Bar() {
    return Convert2Integer(this.msBar);
  }
  
  public int FieldOrder() {
    return Convert2Integer(this.msFieldOrder);
  }
  
  public int Fkeys() {
    return Convert2Integer(this.msFkeys);
  }
  
  /**
   * Reflects the most recent Read_Config, normally the one run by Load.
   */
  public Boolean RemoteConfig() {
    return this.mbRemoteConfig;
  }
}
