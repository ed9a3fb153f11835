/*
 * Runs the database cart's toolbar and the jobs behind its buttons: opening and saving a cart
 * file, and deploying the cart's contents. The table model and the script check boxes push boolean
 * flags into one shared instance, and toggleToolbar turns those flags into the enabled state of
 * the buttons that installToolbar created. buildDeployment walks the pre-script, the included rows
 * and the post-script in that order and returns one SQL text. That text is written to a local file
 * or sent by SFTP to a server. Each dialog is modal, and each failure is shown to the user in an
 * error box.
 */
package oracle.dbtools.dbcart;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.ddl.TargetFormat;
import oracle.dbtools.raptor.extract.Extractor;
import oracle.dbtools.raptor.extract.models.ExtractObject;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.ui.controls.FilePathActionControl;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.Ide;
import oracle.ide.controls.Toolbar;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Owns the cart toolbar's Open, Save, Deploy and Deploy to Cloud buttons. The model and the
 * script check boxes report their state here, and toggleToolbar enables the buttons from it.
 */
public class DbCartController {
	public static final String CART_FILE_PATH = "DBCART_CART_FILE_PATH";
	public static final String DEPLOY_FILE_PATH = "DBCART_DEPLOY_FILE_PATH";
	/**
	 * Created on first use by getInstance and then shared, so every caller sees the same flags and
	 * buttons.
	 */
	private static DbCartController _instance;
	/**
	 * These three flags are only stored by their setters; nothing in this class reads them until
	 * toggleToolbar or buildDeployment runs.
	 */
	private boolean _preScriptEnable;
	private boolean _postScriptEnable;
	private boolean _modelEnable;
	/**
	 * The three buttons are assigned in installToolbar and stay null until then.
	 */
	private JButton _saveButton;
	private JButton _deployButton;
	private JButton _deployCloudButton;

	/**
	 * Synchronized so two threads calling this for the first time cannot build two instances.
	 */
	public static synchronized DbCartController getInstance() {
		if (_instance == null) {
			_instance = new DbCartController();
		}
		return _instance;
	}

	/**
	 * Only stores the flag; the buttons follow it once toggleToolbar is called, and
	 * buildDeployment reads it on its next run.
	 */
	public void setPreScriptEnable(boolean enable) {
		_preScriptEnable = enable;
	}

	public void setPostScriptEnable(boolean enable) {
		_postScriptEnable = enable;
	}

	/**
	 * True while some row has DDL or data ticked.
	 */
	public void setModelEnable(boolean enable) {
		_modelEnable = enable;
	}

	/**
	 * Save needs a row with DDL or data; the deploys need that or an enabled script.
	 */
	public void toggleToolbar() {
		// Before installToolbar there are no buttons, so a call is ignored. With the model flag
		// false and the pre-script flag true, Save is disabled and both deploy buttons are
		// enabled.
		if (_saveButton == null) {
			return;
		}
		boolean deploy = _modelEnable || _preScriptEnable || _postScriptEnable;
		_saveButton.setEnabled(_modelEnable);
		_deployButton.setEnabled(deploy);
		_deployCloudButton.setEnabled(deploy);
	}

	/**
	 * The buttons are added in the order Open, Save, Deploy, Deploy to Cloud. Open is not stored
	 * because it is never disabled.
	 */
	public void installToolbar(Toolbar toolbar) {
		addButton(toolbar, "CART_OPEN_LABEL", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String file = askFile("OPEN_CART_DIALOG_TITLE", "OPEN_CART_INSTRUCTIONS");
				if (file != null) {
					openCart(new File(file));
				}
			}
		});
		_saveButton = addButton(toolbar, "CART_SAVE_LABEL", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String file = askFile("SAVE_CART_DIALOG_TITLE", "SAVE_CART_INSTRUCTIONS");
				if (file != null) {
					saveCart(new File(file));
				}
			}
		});
		_deployButton = addButton(toolbar, "DEPLOY_LABEL", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deploy();
			}
		});
		_deployCloudButton = addButton(toolbar, "DEPLOY_CLOUD_LABEL", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deployCloud();
			}
		});
		// Applies the current flags at once. With all three flags false, Save and both deploy
		// buttons start disabled.
		toggleToolbar();
	}

	private JButton addButton(Toolbar toolbar, String key, ActionListener action) {
		// The resource string carries a mnemonic marker: the label gets the string with the marker
		// removed, and the key code comes from the same string.
		JButton button = new JButton(StringUtils.stripMnemonic(DbCartAddinArb.getString(key)));
		button.setMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString(key)));
		button.addActionListener(action);
		toolbar.add(button);
		return button;
	}

	private static void error(String message, String titleKey) {
		MessageDialog.error(Ide.getMainWindow(), message, DbCartAddinArb.getString(titleKey), null);
	}

	/**
	 * Blocks until the dialog closes; callers treat true as OK and false as Cancel.
	 */
	private static boolean runDialog(Component content, String titleKey) {
		JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(content, null, DbCartAddinArb.getString(titleKey), 7);
		// OK starts enabled, so no input check is needed before it can be pressed.
		dialog.setOKButtonEnabled(true);
		return WizardLauncher.runDialog(dialog);
	}

	/**
	 * Stacks the parts top to bottom in argument order, which is the order they appear in the
	 * dialogs.
	 */
	private static JPanel column(Component... parts) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for (Component part : parts) {
			panel.add(part);
		}
		return panel;
	}

	/**
	 * Asks for a cart file; null on Cancel.
	 */
	private String askFile(String titleKey, String instructionsKey) {
		// The path field starts at cart.xml inside the configured EXPORTDIR directory.
		FilePathActionControl path = new FilePathActionControl(CART_FILE_PATH, DbCartAddinArb.getString("SCRIPT_FILE"),
			new File(DBConfig.getInstance().getString("EXPORTDIR"), "cart.xml").getPath(), 0);
		return runDialog(column(new JLabel(DbCartAddinArb.getString(instructionsKey)), path.getUI()), titleKey) ? path.getValue().get() : null;
	}

	/**
	 * Adds the cart file's objects and files to the cart; a file that can't be read shows an error.
	 */
	public void openCart(File file) {
		// parseXML returns the whole list before the loop adds any row. A file that fails to parse
		// with an IOException therefore adds nothing, and the rows already in the cart stay.
		// Parsed rows are appended after the existing ones.
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), DbCartAddin.encoding)) {
			for (ExtractObject fileRow : new DbCartXMLUtil().parseXML(reader, false)) {
				DbCartUtil.getTableModel().addRow(new Object[] { fileRow });
			}
		} catch (IOException e) {
			error(e.toString(), "OPEN_CART_DIALOG_TITLE");
		}
	}

	/**
	 * Writes every row from getRowList, including rows that are not ticked for inclusion.
	 * Files.newOutputStream creates the file or truncates an existing one.
	 */
	public void saveCart(File file) {
		try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), DbCartAddin.encoding)) {
			new DbCartXMLUtil().writeXML(writer, DbCartUtil.getTableModel().getRowList());
		} catch (IOException e) {
			error(e.toString(), "SAVE_CART_DIALOG_TITLE");
		}
	}

	/**
	 * The deployment script: the enabled pre-script, then for each included row its DDL, its data
	 * or its script file, then the enabled post-script.
	 */
	public String buildDeployment(boolean replace, boolean truncate, boolean disableConstraints) throws IOException, SQLException {
		// The panel supplies the pre-script and post-script paths.
		DbCartPanel panel = DbCartUtil.getPanel();
		StringBuilder out = new StringBuilder();
		if (_preScriptEnable) {
			appendScript(out, "PRE_SCRIPT_TAG", panel.getPreScriptName());
		}
		// Only included rows are used, in table order, so moving rows changes the order of the
		// script.
		for (ExtractObject row : DbCartUtil.getTableModel().getIncludedRows()) {
			URL url = row.getUrl();
			// A row whose type is not 0 is a script file. Its URL is turned into a local path, and
			// its content is copied under a "-- path" comment instead of DDL or data.
			if (row.getType() != 0) {
				try {
					appendScript(out, null, Paths.get(url.toURI()).toString());
				} catch (URISyntaxException e) {
					// Wrapped as an IOException so callers handle a bad file URL like an
					// unreadable file.
					throw new IOException(DbCartAddinArb.format("DEPLOY_SCRIPT_FILE_ERROR", url));
				}
				continue;
			}
			String schema = DBURLFormatHelper.getSchema(url);
			String name = DBURLFormatHelper.getName(url);
			// The connection is looked up by the row's own source connection name, so rows from
			// different connections are extracted separately.
			Connection conn = Connections.getInstance().getConnection(row.getSourceConnName());
			if (row.isExtractMetaData()) {
				out.append(Extractor.getDDL(conn, schema, DBURLFormatHelper.getBaseType(url), name, replace));
			}
			// Data is extracted only for base type TABLE. A view row can have DDL but never
			// inserts.
			if (row.isExtractData() && "TABLE".equals(DBURLFormatHelper.getBaseType(url))) {
				String table = Extractor.quote(schema, name);
				// The order is: integrity off, optional truncate, inserts, integrity on. With
				// truncate true and disableConstraints false, a table gets only TRUNCATE TABLE
				// "HR"."EMPLOYEES"; followed by its inserts.
				if (disableConstraints) {
					out.append("ALTER TABLE ").append(table).append(" SET REFERENTIAL_INTEGRITY FALSE;\n");
				}
				if (truncate) {
					out.append("TRUNCATE TABLE ").append(table).append(";\n");
				}
				// The row's stored where predicate limits which rows become inserts.
				out.append(Extractor.getData(conn, schema, name, row.getWhere()));
				if (disableConstraints) {
					out.append("ALTER TABLE ").append(table).append(" SET REFERENTIAL_INTEGRITY TRUE;\n");
				}
			}
		}
		// The post-script always comes after every row's output.
		if (_postScriptEnable) {
			appendScript(out, "POST_SCRIPT_TAG", panel.getPostScriptName());
		}
		return out.toString();
	}

	/**
	 * Appends the file under its tag, or under a comment with its path when tagKey is null.
	 */
	private static void appendScript(StringBuilder out, String tagKey, String file) throws IOException {
		try {
			// Reads the whole file as UTF-8 into memory.
			String script = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
			// A file row gets "-- " plus its path. The pre- and post-scripts get their resource
			// tag formatted with the path, for example "-- Pre-script: <path>".
			out.append(tagKey == null ? "-- " + file : DbCartAddinArb.format(tagKey, file)).append('\n').append(script);
			// A script that does not end with a line break gets one, so the next section starts on
			// its own line.
			if (!script.endsWith("\n")) {
				out.append('\n');
			}
		} catch (IOException | RuntimeException e) {
			throw new IOException(DbCartAddinArb.format("DEPLOY_SCRIPT_FILE_ERROR", file), e);
		}
	}

	/**
	 * The whole script is built in memory first, so a failing build leaves the target file
	 * untouched; Files.write then creates or replaces it.
	 */
	public void deployToFile(File file, boolean replace, boolean truncate, boolean disableConstraints) throws IOException, SQLException {
		Files.write(file.toPath(), buildDeployment(replace, truncate, disableConstraints).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Uploads the script by SFTP as title.sql into the user's folder on the server.
	 */
	public void deployToCloud(String server, int port, String user, char[] password, String title, String script) throws JSchException, SftpException {
		Session session = new JSch().getSession(user, server, port);
		session.setPassword(new String(password));
		session.setConfig("StrictHostKeyChecking", "no");
		// JSch takes this timeout in milliseconds, so the connection waits up to 15 seconds; the
		// channel below uses the same timeout.
		session.connect(15000);
		try {
			ChannelSftp sftp = (ChannelSftp)session.openChannel("sftp");
			sftp.connect(15000);
			// The file name is the title plus .sql, relative to the SFTP session's working
			// directory.
			sftp.put(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)), title + ".sql");
			sftp.disconnect();
		} finally {
			// The session is closed even when opening the channel or the upload throws.
			session.disconnect();
		}
	}

	/**
	 * Index 0 is the replace choice; both deploy paths map a selected index of 0 to replace=true.
	 */
	private static JComboBox<String> ddlOptionCombo() {
		JComboBox<String> combo = new JComboBox<String>(new String[] { DbCartAddinArb.getString("DO_REPLACE_DEST"),
			DbCartAddinArb.getString("DO_NOT_REPLACE_DEST") });
		combo.setToolTipText(DbCartAddinArb.getString("DO_REPLACE_TIP"));
		return combo;
	}

	/**
	 * Both deploy dialogs show the disable-constraints and format choices.
	 */
	private static DbCartDeployDataOptionPanel dataOptions() {
		DbCartDeployDataOptionPanel options = new DbCartDeployDataOptionPanel();
		options.showDisableConstraints(true);
		options.showFormatOptions(true);
		return options;
	}

	private void deploy() {
		FilePathActionControl path = new FilePathActionControl(DEPLOY_FILE_PATH, DbCartAddinArb.getString("DEPLOY_FILE"),
			new TargetFormat(1, 4).getDefaultSaveAs(), 0);
		JComboBox<String> ddlOption = ddlOptionCombo();
		DbCartDeployDataOptionPanel options = dataOptions();
		if (runDialog(column(new JLabel(DbCartAddinArb.getString("DEPLOY_INSTRUCTIONS")), path.getUI(),
		                     new JLabel(DbCartAddinArb.getString("DEPLOY_DDL_OPTION")), ddlOption, options.getPanel()), "DEPLOY_DIALOG_TITLE")) {
			try {
				// The same flags are passed in the same order as in buildDeployment: replace,
				// truncate, disable constraints.
				deployToFile(new File(path.getValue().get()), ddlOption.getSelectedIndex() == 0, options.getChkbxTruncData(),
				             options.getChkbxDisableConstraints());
			} catch (IOException | SQLException e) {
				error(e.getMessage(), "DEPLOY_DIALOG_TITLE");
			}
		}
	}

	private void deployCloud() {
		DbCartDeployAuthPanel auth = new DbCartDeployAuthPanel();
		JComboBox<String> ddlOption = ddlOptionCombo();
		DbCartDeployDataOptionPanel options = dataOptions();
		if (!runDialog(column(auth.getPanel(), new JLabel(DbCartAddinArb.getString("DEPLOY_DDL_OPTION")), ddlOption, options.getPanel()),
		               "DEPLOY_CLOUD_DIALOG_TITLE")) {
			return;
		}
		// The title must be one or more letters, digits, underscores or hyphens. "release1"
		// passes; an empty title, "my cart", or anything with a slash or dot is refused before any
		// SQL is built or uploaded.
		if (!auth.getTitle().matches("[A-Za-z0-9_-]+")) {
			error(DbCartAddinArb.getString("BAD_TITLE_MESSAGE"), "BAD_TITLE_TITLE");
			return;
		}
		try {
			String script = buildDeployment(ddlOption.getSelectedIndex() == 0, options.getChkbxTruncData(), options.getChkbxDisableConstraints());
			deployToCloud(auth.getServer(), auth.getPort(), auth.getUser(), auth.getPass(), auth.getTitle(), script);
		} catch (Exception e) {
			error(e.getMessage(), "DEPLOY_CLOUD_DIALOG_TITLE");
		}
	}
}
