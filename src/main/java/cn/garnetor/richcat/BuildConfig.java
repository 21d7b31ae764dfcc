package cn.garnetor.richcat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.garnetor.richcat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String HOST = System.getProperty("richcat.host", "https://service.example/");
  public static final boolean LOG_DEBUG = false;
  public static final String BASE_URL = System.getProperty("richcat.host", "https://service.example/");
  public static final boolean LOG_ENABLED = false;
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "1.1.3";
  public static final String BUILD_NUMBER = "0411";
}
