/*
 * Tests the cart add-in end to end inside a headless-style IDE window. The IDE loads the add-in
 * once, shows its main window and opens the cart window from the first menu item. Before each test
 * the cart is emptied and the controller's script flags are cleared. Objects enter the cart
 * through a simulated drag-and-drop or through direct model calls. A background DialogCloser
 * answers each modal dialog, because a modal dialog blocks the thread that opened it. The cloud
 * tests start a local SFTP server whose root lies in the test's temporary directory, then check
 * which files appear there.
 */
package oracle.dbtools.dbcart;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.apache.sshd.server.SshServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jcraft.jsch.JSchException;

import oracle.dbtools.raptor.cloud.server.CloudSftpServer;
import oracle.dbtools.raptor.extract.models.ExtractObject;
import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeExample;
import oracle.ide.controls.WholeNumberField;
import oracle.ide.datatransfer.TransferableContext;
import oracle.javatools.ui.TriStateCheckBox;

/**
 * The cart's jobs through the add-in as the IDE loads it; the window is opened once from the View menu.
 */
public class DbCartTest {
	/** The example start's navigator nodes, read once. */
	private static List<ObjectNode> _navigator;
	/**
	 * JUnit gives each test its own empty directory for script, cart and deployment files.
	 */
	@TempDir
	Path _dir;

	/**
	 * Runs once for the class. The add-in is created, installed and shown on the Swing event
	 * thread, and the test waits for it with invokeAndWait.
	 */
	@BeforeAll
	static void openWindow() throws Exception {
		// The example navigator nodes are read once and shared by every test through navigator().
		_navigator = IdeExample.navigatorNodes();
		SwingUtilities.invokeAndWait(() -> {
			DbCartAddin addin = new DbCartAddin();
			addin.initialize();
			addin.install();
			Ide.getMainWindow().setSize(1200, 600);
			Ide.getMainWindow().setVisible(true);
			JMenuBar bar = Ide.getMenubar().getJMenuBar();
			// Clicking the first menu item opens the cart window. DbCartUtil.getTableModel only
			// works after this.
			bar.getMenu(0).getItem(0).doClick();
		});
	}

	/**
	 * The controller is a shared singleton, so script flags left on by one test would otherwise
	 * carry into the next test's deployment.
	 */
	@BeforeEach
	void emptyCart() throws Exception {
		SwingUtilities.invokeAndWait(() -> DbCartUtil.getTableModel().removeAll());
		DbCartController.getInstance().setPreScriptEnable(false);
		DbCartController.getInstance().setPostScriptEnable(false);
	}

	/**
	 * Builds an HR object node of the given type and name directly, without looking it up in the
	 * navigator list.
	 */
	private static ObjectNode node(String type, String name) {
		return new ObjectNode(DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", "HR", null, "HR", type), name));
	}

	/**
	 * Calls the drop listener directly with a copy drop. The event's getTransferable is overridden
	 * to return a context holding the given nodes.
	 */
	private static void drop(ObjectNode... nodes) throws Exception {
		DbCartDropListener listener = new DbCartDropListener();
		final Transferable t = new TransferableContext(new Context(nodes));
		SwingUtilities.invokeAndWait(() -> listener.drop(new DropTargetDropEvent(new DropTarget(new JPanel(), listener).getDropTargetContext(),
			new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			public Transferable getTransferable() {
				return t;
			}
		}));
	}

	/**
	 * Looks a row up by the URL of a TABLE node, so it only finds table rows.
	 */
	private static ExtractObject row(String name) {
		return DbCartUtil.getTableModel().getRow(node("TABLE", name).getURL());
	}

	@Test
	void viewMenuOpensCartWindowWithItsTable() {
		assertTrue(DbCartAddin.getDbCartWindow().isVisible());
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		assertSame(model, model.getTable().getModel());
		assertTrue(SwingUtilities.isDescendingFrom(model.getTable(), Ide.getMainWindow()));
		assertEquals("Include", model.getColumnName(0));
		// Column 0 is the include check box and column 7 shows the connection; later tests rely on
		// this numbering.
		assertEquals("Connection", model.getColumnName(7));
	}

	private static ObjectNode navigator(String name) {
		return _navigator.stream().filter(n -> name.equals(DBURLFormatHelper.getName(n.getURL()))).findFirst().get();
	}

	@Test
	void dropAddsEachSupportedObjectOnce() throws Exception {
		// The second drop repeats both tables and adds a JOB node, yet the count stays at 2.
		// Repeated objects and the job are not added.
		drop(navigator("EMPLOYEES"), navigator("DEPARTMENTS"));
		drop(navigator("EMPLOYEES"), navigator("DEPARTMENTS"), node("JOB", "NIGHTLY"));
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		assertEquals(2, model.getRowCount());
		assertEquals("HR (H2)", model.getValueAt(0, 7));
		// Column 4 is the DDL check box, and it is ticked for a newly dropped row.
		assertEquals(Boolean.TRUE, model.getValueAt(0, 4));
		drop(navigator("EMP_DETAILS"));
		assertEquals(3, model.getRowCount());
	}

	private static void pressInMainWindow(String button) throws Exception {
		// Runs on the event thread and blocks while the pressed button's modal dialog stays open,
		// so a DialogCloser must already be watching.
		SwingUtilities.invokeAndWait(() -> DialogCloser.press(Ide.getMainWindow(), button));
	}

	@Test
	void plusAddsAScriptFileRowOnOkOnly() throws Exception {
		String path = _dir.resolve("extra.sql").toString();
		Function<JDialog, String> typePath = d -> {
			((JTextField)DialogCloser.find(d, c -> c instanceof JTextField)).setText(path);
			return "OK";
		};
		// The first dialog is cancelled, and the count of 0 shows that Cancel adds no row.
		DialogCloser.watch(d -> "Cancel");
		pressInMainWindow("+");
		assertEquals(0, DbCartUtil.getTableModel().getRowCount());
		DialogCloser closer = DialogCloser.watch(typePath);
		pressInMainWindow("+");
		assertEquals("Add Script File", closer.closedTitle());
		assertEquals(new File(path).toURI().toURL(), DbCartUtil.getTableModel().getRowList().get(0).getUrl());
	}

	@Test
	void includeHeaderOffExcludesAScriptFileRow() throws Exception {
		drop(navigator("DEPARTMENTS"));
		Path extra = _dir.resolve("extra.sql");
		Files.writeString(extra, "SELECT 42 FROM DUAL;\n");
		ExtractObject file = new ExtractObject(1, null);
		file.setUrl(extra.toUri().toURL());
		file.isSelectedFile(true);
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		model.addRow(new Object[] { file });
		JTableHeader header = model.getTable().getTableHeader();
		SwingUtilities.invokeAndWait(() -> {
			header.paintImmediately(header.getVisibleRect());
			// The click lands at the horizontal centre of column 0, 5 pixels from the top, with a
			// click count of 1.
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, (int)header.getHeaderRect(0).getCenterX(), 5, 1, false));
		});
		assertFalse(file.isPreSelected());
		assertEquals(TriStateCheckBox.State.FALSE, ((TriStateCheckBox)model.getTable().getColumnModel().getColumn(0).getHeaderRenderer()).getState());
		assertFalse(DbCartController.getInstance().buildDeployment(false, false, false).contains("SELECT 42"));
	}

	@Test
	void whereEditorOkStoresThePredicateAndCancelKeepsIt() throws Exception {
		drop(navigator("EMPLOYEES"));
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		// The first pass sets SALARY > 10000 and presses OK. The second types SALARY < 0 and
		// presses Cancel, so the stored predicate must still be the first one.
		for (String[] answer : new String[][] { { "SALARY > 10000", "OK" }, { "SALARY < 0", "Cancel" } }) {
			DialogCloser.watch(d -> {
				((JTextArea)DialogCloser.find(d, c -> c instanceof JTextArea)).setText(answer[0]);
				return answer[1];
			});
			SwingUtilities.invokeAndWait(() -> {
				// Editing column 6 shows an editor containing the button named
				// CustomCellEditor.EditButton6, which opens the where dialog.
				model.getTable().editCellAt(0, 6);
				((AbstractButton)DialogCloser.find((Container)model.getTable().getEditorComponent(),
					c -> "CustomCellEditor.EditButton6".equals(c.getName()))).doClick();
			});
		}
		assertEquals("SALARY > 10000", row("EMPLOYEES").getWhere());
	}

	@Test
	void deployToCloudWithoutATitleShowsTheTitleErrorAndUploadsNothing() throws Exception {
		drop(navigator("DEPARTMENTS"));
		Properties settings = new Properties();
		settings.putAll(Connections.getSettings());
		settings.setProperty("sftp.root", _dir.resolve("root").toString());
		SshServer server = CloudSftpServer.start(settings, 0);
		try {
			// The first answer fills in the port and password but leaves the title empty, then
			// presses OK. The second answer closes the title error box. closedTitle returns the
			// title of the last dialog seen.
			DialogCloser closer = DialogCloser.watch(d -> {
				((WholeNumberField)DialogCloser.find(d, c -> c instanceof WholeNumberField)).setNumber(server.getPort());
				((JPasswordField)DialogCloser.find(d, c -> c instanceof JPasswordField)).setText("deploy");
				return "OK";
			}, d -> null);
			pressInMainWindow("Deploy to Cloud");
			assertEquals("Deployment Title", closer.closedTitle());
			try (Stream<Path> files = Files.list(_dir.resolve("root"))) {
				// No file in the SFTP root shows that nothing was uploaded after the title check
				// failed.
				assertEquals(0, files.count());
			}
		} finally {
			server.stop();
		}
	}

	@Test
	void headersFollowTheRowsAndSelectAll() throws Exception {
		drop(node("TABLE", "EMPLOYEES"), node("VIEW", "EMP_DETAILS"));
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		TriStateCheckBox data = (TriStateCheckBox)model.getTable().getColumnModel().getColumn(5).getHeaderRenderer();
		TriStateCheckBox ddl = (TriStateCheckBox)model.getTable().getColumnModel().getColumn(4).getHeaderRenderer();
		// Unticking DDL on row 1 of two leaves one row ticked, so the DDL header shows PARTIAL.
		SwingUtilities.invokeAndWait(() -> model.setValueAt(false, 1, 4));
		assertEquals(TriStateCheckBox.State.PARTIAL, ddl.getState());
		SwingUtilities.invokeAndWait(() -> {
			model.setValueAt(true, 0, 5);
			model.setValueAt(true, 1, 5);
		});
		assertEquals(TriStateCheckBox.State.TRUE, data.getState());
		// Row 1 is a view, so its data cell is not editable and stays false, while the data header
		// still reads TRUE.
		assertFalse(model.isCellEditable(1, 5), "a view has no data");
		assertEquals(Boolean.FALSE, model.getValueAt(1, 5));
	}

	@Test
	void removeAndMoveRowsAndSaveFollowsDdlAndData() throws Exception {
		drop(node("TABLE", "EMPLOYEES"), node("TABLE", "DEPARTMENTS"), node("VIEW", "EMP_DETAILS"));
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		SwingUtilities.invokeAndWait(() -> {
			// Trace: [EMPLOYEES, DEPARTMENTS, EMP_DETAILS]. Moving index 2 up by one gives
			// [EMPLOYEES, EMP_DETAILS, DEPARTMENTS]. Removing index 0 then leaves EMP_DETAILS
			// first.
			model.moveRows(new int[] { 2 }, -1);
			model.removeRow(0);
		});
		assertEquals("EMP_DETAILS", DBURLFormatHelper.getName(model.getRowList().get(0).getUrl()));
		SwingUtilities.invokeAndWait(() -> {
			model.setValueAt(false, 0, 4);
			model.setValueAt(false, 1, 4);
			model.setValueAt(true, 0, 0);
		});
		// With DDL off on both rows and no data ticked, Save, the toolbar's second component, is
		// disabled even though a row is included.
		assertFalse(DbCartUtil.getPanel().getToolbar().getComponent(1).isEnabled(), "Save");
	}

	@Test
	void saveThenOpenGivesBackTheCart() throws Exception {
		drop(node("TABLE", "EMPLOYEES"), node("TABLE", "DEPARTMENTS"));
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		row("EMPLOYEES").setWhere("SALARY > 10000");
		SwingUtilities.invokeAndWait(() -> model.setValueAt(true, 0, 5));
		ExtractObject file = new ExtractObject(1, null);
		file.setUrl(_dir.resolve("extra.sql").toUri().toURL());
		file.isSelectedFile(true);
		model.addRow(new Object[] { file });
		File cart = _dir.resolve("cart.xml").toFile();
		DbCartController.getInstance().saveCart(cart);
		SwingUtilities.invokeAndWait(() -> model.removeAll());
		DbCartController.getInstance().openCart(cart);
		// The two tables and the file row come back in their saved order, with the where predicate
		// and the data flags kept.
		assertEquals(3, model.getRowCount());
		assertEquals("SALARY > 10000", row("EMPLOYEES").getWhere());
		assertTrue(row("EMPLOYEES").isExtractData());
		assertFalse(row("DEPARTMENTS").isExtractData());
		assertEquals(file.getUrl(), model.getRowList().get(2).getUrl());
		SwingUtilities.invokeAndWait(() -> model.removeAll());
		// Parsing the same file with a title argument adds two rows to the emptied model, not
		// three.
		new DbCartXMLUtil().parseXML(new InputStreamReader(new FileInputStream(cart), DbCartAddin.encoding), false, "Open Cart");
		assertEquals(2, model.getRowCount());
	}

	@Test
	void openSkipsAConnectionWhoseUserDiffers() throws Exception {
		Path cart = _dir.resolve("other.xml");
		Files.writeString(cart, "<cart><connections><connection><displayname>HR</displayname><connectionname>HR</connectionname>"
			+ "<connectionuser>SCOTT</connectionuser></connection></connections><objects><dbobject><objectconnection>HR</objectconnection>"
			+ "<objecttype>TABLE</objecttype><objectschema>HR</objectschema><objectname>EMPLOYEES</objectname></dbobject></objects></cart>");
		// With no answers, the closer just closes the first dialog and records its title.
		DialogCloser closer = DialogCloser.watch();
		DbCartController.getInstance().openCart(cart.toFile());
		assertEquals("Open Cart", closer.closedTitle());
		// The file's connection names user SCOTT, so the EMPLOYEES object is not added.
		assertEquals(0, DbCartUtil.getTableModel().getRowCount());
	}

	@Test
	void openOfAMalformedFileShowsAnErrorAndKeepsTheCart() throws Exception {
		drop(node("TABLE", "EMPLOYEES"));
		Path cart = _dir.resolve("bad.xml");
		Files.writeString(cart, "<cart><objects>");
		DialogCloser closer = DialogCloser.watch();
		DbCartController.getInstance().openCart(cart.toFile());
		assertEquals("Open Cart", closer.closedTitle());
		// The malformed file shows an error, and the row dropped before it is still there.
		assertEquals(1, DbCartUtil.getTableModel().getRowCount());
	}

	@Test
	void deployToFileWritesScriptsDdlAndFilteredData() throws Exception {
		drop(node("TABLE", "DEPARTMENTS"), node("TABLE", "EMPLOYEES"));
		DBCartReorderableTableModel model = DbCartUtil.getTableModel();
		row("EMPLOYEES").setWhere("SALARY > 10000");
		SwingUtilities.invokeAndWait(() -> model.setValueAt(true, 1, 5));
		Path pre = _dir.resolve("pre.sql");
		Files.writeString(pre, "SELECT 1 FROM DUAL;\n");
		// The pre-script must be set both on the panel, for its path, and on the controller flag
		// that buildDeployment reads.
		DbCartUtil.getPanel().isPreScript(true);
		DbCartUtil.getPanel().setPreScriptName(pre.toString());
		DbCartController.getInstance().setPreScriptEnable(true);
		File out = _dir.resolve("deploy.sql").toFile();
		// The call passes replace=true and truncate=true, so DEPARTMENTS gets DROP and CREATE, and
		// EMPLOYEES is truncated before its filtered inserts.
		DbCartController.getInstance().deployToFile(out, true, true, false);
		String script = Files.readString(out.toPath());
		assertTrue(script.startsWith("-- Pre-script: " + pre + "\nSELECT 1 FROM DUAL;\n"), script);
		assertTrue(script.contains("DROP TABLE IF EXISTS \"HR\".\"DEPARTMENTS\" CASCADE;\nCREATE TABLE \"HR\".\"DEPARTMENTS\""), script);
		assertTrue(script.contains("TRUNCATE TABLE \"HR\".\"EMPLOYEES\";"), script);
		assertTrue(script.contains("VALUES (101, 'Kochhar', 17000.00, 20);"), script);
		// The O'Hara row must be filtered out by the where predicate, and DEPARTMENTS must have no
		// inserts because its data was never ticked.
		assertFalse(script.contains("O''Hara") || script.contains("INSERT INTO \"HR\".\"DEPARTMENTS\""), script);
	}

	@Test
	void unreadableScriptFileStopsTheDeployment() throws Exception {
		drop(node("TABLE", "DEPARTMENTS"));
		DbCartUtil.getPanel().setPostScriptName(_dir.resolve("missing.sql").toString());
		DbCartController.getInstance().setPostScriptEnable(true);
		IOException e = assertThrows(IOException.class, () -> DbCartController.getInstance().buildDeployment(false, false, false));
		// A missing post-script makes the whole build fail with an IOException that names the
		// file.
		assertTrue(e.getMessage().contains("missing.sql cannot be read"), e.getMessage());
	}

	@Test
	void deployToCloudUploadsOnlyWithTheRightPassword() throws Exception {
		drop(node("TABLE", "DEPARTMENTS"));
		Properties settings = new Properties();
		settings.putAll(Connections.getSettings());
		settings.setProperty("sftp.root", _dir.resolve("root").toString());
		SshServer server = CloudSftpServer.start(settings, 0);
		try {
			DbCartController c = DbCartController.getInstance();
			String script = c.buildDeployment(false, false, false);
			// A wrong password makes the connection throw JSchException, and no bad.sql may appear
			// afterwards.
			assertThrows(JSchException.class, () -> c.deployToCloud("localhost", server.getPort(), "deploy", "wrong".toCharArray(), "bad", script));
			c.deployToCloud("localhost", server.getPort(), "deploy", "deploy".toCharArray(), "release1", script);
			// The uploaded file must match the built script exactly when read back as UTF-8.
			assertEquals(script, Files.readString(_dir.resolve("root/release1.sql"), StandardCharsets.UTF_8));
			assertFalse(Files.exists(_dir.resolve("root/bad.sql")));
		} finally {
			server.stop();
		}
	}
}
