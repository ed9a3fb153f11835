/*
 * Gives static access to the extension's localized strings, images, icons and integers from one
 * resource bundle. A single eager instance, built from the bundle name and this class's class
 * loader, does the lookups, and every static method forwards to the matching Impl method on it.
 * Each public constant is a bundle key whose value equals its own name. Code can therefore write
 * DbCartAddinArb.CLOUD instead of a bare literal, and both spellings reach the same entry.
 */
package oracle.dbtools.dbcart;

import java.awt.Image;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

public class DbCartAddinArb extends MessagesBase {

  /**
   * These are keys for the cart and deploy screens. A constant's value must stay equal to a key in
   * the bundle, and callers that pass the literal string, as DbCartAddin and DbCartDeployAuthPanel
   * partly do, do not go through the constant.
   */
  public static final String DEPLOYFILEDIALOGTITLE = "DEPLOYFILEDIALOGTITLE";
  public static final String CART_DEPLOY_LABEL = "CART_DEPLOY_LABEL";
  public static final String SAVE_CART_DIALOG_TITLE = "SAVE_CART_DIALOG_TITLE";
  public static final String DEPLOY_DDL_OPTION = "DEPLOY_DDL_OPTION";
  public static final String META_TIP = "META_TIP";
  public static final String TYPE = "TYPE";
  public static final String DEPLOY_SCRIPT_FILE_ERROR = "DEPLOY_SCRIPT_FILE_ERROR";
  /**
   * KEY_FILE_AUTH and USER_AUTH supply the two authentication choices that DbCartDeployAuthPanel
   * stores in its AUTHS array.
   */
  public static final String KEY_FILE_AUTH = "KEY_FILE_AUTH";
  public static final String NAME = "NAME";
  /**
   * PASS, USER, SERVER, PORT and DEPLOY_TITLE label the deploy panel's fields. Their text may
   * carry a mnemonic marker, which the panel strips and turns into a key code.
   */
  public static final String PASS = "PASS";
  public static final String USER_AUTH = "USER_AUTH";
  public static final String DEPLOY_TYPE = "DEPLOY_TYPE";
  public static final String DO_NOT_REPLACE_DEST = "DO_NOT_REPLACE_DEST";
  public static final String CART_OPEN_LABEL = "CART_OPEN_LABEL";
  public static final String CLOUD_CONNECTION_TIP = "CLOUD_CONNECTION_TIP";
  public static final String FILE_TYPE = "FILE_TYPE";
  public static final String POST_SCRIPT = "POST_SCRIPT";
  public static final String DDL_OPTION = "DDL_OPTION";
  public static final String OWNER = "OWNER";
  public static final String DEPLOY_INSTRUCTIONS = "DEPLOY_INSTRUCTIONS";
  public static final String TYPE_TIP = "TYPE_TIP";
  public static final String DEPLOY_CLOUD_LABEL = "DEPLOY_CLOUD_LABEL";
  public static final String NAME_TIP = "NAME_TIP";
  public static final String CLOUD_CONNECTION = "CLOUD_CONNECTION";
  public static final String INCLUDE = "INCLUDE";
  public static final String DEPLOY_TITLE_TIP = "DEPLOY_TITLE_TIP";
  public static final String DDL = "DDL";
  public static final String WHERE_TIP = "WHERE_TIP";
  public static final String TRUNCATE_DATA = "TRUNCATE_DATA";
  public static final String SCRIPT_FILE = "SCRIPT_FILE";
  public static final String KEY_FILE = "KEY_FILE";
  public static final String PRE_SCRIPT_TIP = "PRE_SCRIPT_TIP";
  public static final String DATA_TIP = "DATA_TIP";
  /**
   * DbCartAddin uses this key for the View menu entry when the product is not Raptor, and
   * DBCART_CONFIG_LABEL otherwise.
   */
  public static final String DBCART_CONFIG_LABEL_JDEV = "DBCART_CONFIG_LABEL_JDEV";
  public static final String CONNECTION_TIP = "CONNECTION_TIP";
  public static final String OPEN_CONNECTION_ERROR = "OPEN_CONNECTION_ERROR";
  public static final String CART_TAB = "CART_TAB";
  public static final String DO_REPLACE_TIP = "DO_REPLACE_TIP";
  public static final String POST_SCRIPT_TIP = "POST_SCRIPT_TIP";
  public static final String OWNER_TIP = "OWNER_TIP";
  public static final String AUTH_TYPE = "AUTH_TYPE";
  public static final String DEPLOY_DATA_OPTION = "DEPLOY_DATA_OPTION";
  public static final String DEPLOY_DIALOG_TITLE = "DEPLOY_DIALOG_TITLE";
  public static final String REMOVE_OBJECTS_INFO = "REMOVE_OBJECTS_INFO";
  public static final String WHERE = "WHERE";
  public static final String DO_NOT_REPLACE_DEST_TIP = "DO_NOT_REPLACE_DEST_TIP";
  public static final String DDL_TIP = "DDL_TIP";
  public static final String PRE_SCRIPT = "PRE_SCRIPT";
  public static final String WORK_FILE = "WORK_FILE";
  public static final String BAD_TITLE_MESSAGE = "BAD_TITLE_MESSAGE";
  public static final String OPEN_CART_INSTRUCTIONS = "OPEN_CART_INSTRUCTIONS";
  public static final String SAVE_CART_INSTRUCTIONS = "SAVE_CART_INSTRUCTIONS";
  /**
   * Heading of the titled pane that wraps the cloud deploy form.
   */
  public static final String CLOUD = "CLOUD";
  public static final String SERVER = "SERVER";
  public static final String DATA = "DATA";
  public static final String DEPLOY_DDL_OPTION_PREF = "DEPLOY_DDL_OPTION_PREF";
  public static final String DISABLE_CONSTRAINTS = "DISABLE_CONSTRAINTS";
  public static final String DO_REPLACE_DEST = "DO_REPLACE_DEST";
  public static final String DROP_TYPE_ERROR = "DROP_TYPE_ERROR";
  public static final String DBCART_CONFIG_LABEL = "DBCART_CONFIG_LABEL";
  public static final String TRUNCATE_DATA_TIP = "TRUNCATE_DATA_TIP";
  public static final String CONNECTION = "CONNECTION";
  public static final String DEPLOY_CLOUD_DIALOG_TITLE = "DEPLOY_CLOUD_DIALOG_TITLE";
  public static final String PORT = "PORT";
  public static final String META = "META";
  public static final String PRE_SCRIPT_TAG = "PRE_SCRIPT_TAG";
  public static final String BAD_TITLE_TITLE = "BAD_TITLE_TITLE";
  public static final String OPEN_CART_DIALOG_TITLE = "OPEN_CART_DIALOG_TITLE";
  public static final String DISABLE_CONSTRAINTS_TIP = "DISABLE_CONSTRAINTS_TIP";
  public static final String DATA_OPTION = "DATA_OPTION";
  public static final String FILEDIALOGTITLE = "FILEDIALOGTITLE";
  public static final String DEPLOY_LABEL = "DEPLOY_LABEL";
  public static final String CART_SAVE_LABEL = "CART_SAVE_LABEL";
  public static final String INCLUDE_TIP = "INCLUDE_TIP";
  public static final String POST_SCRIPT_TAG = "POST_SCRIPT_TAG";
  public static final String DEPLOY_TITLE = "DEPLOY_TITLE";
  public static final String DEPLOY_FILE = "DEPLOY_FILE";
  public static final String USER = "USER";

/**
 * Matches this class's fully qualified name, so the bundle is looked up under the same package and
 * base name as the class.
 */
private static final String BUNDLE_NAME = "oracle.dbtools.dbcart.DbCartAddinArb"; //$NON-NLS-1$

/**
 * Created when the class is initialised, before any static getter can run, so the getters need no
 * null check.
 */
private static final DbCartAddinArb INSTANCE = new DbCartAddinArb();

/**
 * Private, so INSTANCE stays the only instance.
 */
private DbCartAddinArb()
{
  // This class's own loader is passed, so the bundle is searched on the loader that loaded this
  // extension class rather than on whichever loader the caller uses.
  super(BUNDLE_NAME, DbCartAddinArb.class.getClassLoader());
}

/**
  * @return the value associated with the key.
  */
public static String getString(String key) { 
    return INSTANCE.getStringImpl(key);
  }

/**
 * Alias of getString under a shorter name.
 */
public static String get(String key) {
    return getString(key);
}

/**
 * @return the image associated with the key.
 */
public static Image getImage(String key)
{
   return INSTANCE.getImageImpl(key);
}

/**
 * args is a varargs parameter, so callers may pass zero or more values; they reach formatImpl as
 * one array along with the key.
 */
public static String format(String key, Object... args)
{
   return INSTANCE.formatImpl(key, args);
}

/**
 * @return the icon associated with the key.
 */
public static Icon getIcon(String key)
{
   return INSTANCE.getIconImpl(key);
}


/**
 * @return the Integer associated with the key.
 */
public static Integer getInteger(String key)
{
   return INSTANCE.getIntegerImpl(key);
}

}
