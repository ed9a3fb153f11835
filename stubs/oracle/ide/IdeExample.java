// Example start: does the IDE's part only. Opens the IDE frame with a View menu, loads the cart
// add-in as the IDE would, and shows a small connection navigator whose tables and views can be
// dragged onto the cart.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.datatransfer.Transferable;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import oracle.dbtools.dbcart.DbCartAddin;
import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.controller.MenuManager;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.model.Element;

public class IdeExample {
	/** The tables and views of every connection in the settings file, as navigator nodes. */
	public static List<ObjectNode> navigatorNodes() throws Exception {
		List<ObjectNode> nodes = new ArrayList<ObjectNode>();
		for (String name : Connections.getInstance().getConnectionNames()) {
			try (ResultSet rs = Connections.getInstance().getConnection(name).getMetaData()
			                               .getTables(null, null, "%", new String[] { "TABLE", "VIEW" })) {
				while (rs.next()) {
					if (!"INFORMATION_SCHEMA".equals(rs.getString("TABLE_SCHEM"))) {
						nodes.add(new ObjectNode(DBURLFormatHelper.getURL(DBURLFormatHelper.getURL("sqldev.nav", name, null,
							rs.getString("TABLE_SCHEM"), rs.getString("TABLE_TYPE").replace("BASE TABLE", "TABLE")), rs.getString("TABLE_NAME"))));
					}
				}
			}
		}
		return nodes;
	}

	public static void main(String[] args) throws Exception {
		final List<ObjectNode> nodes = navigatorNodes();
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = Ide.getMainWindow();
			MenuManager.getJMenu("View");
			DbCartAddin addin = new DbCartAddin();
			addin.initialize();
			addin.install();

			DefaultListModel<ObjectNode> model = new DefaultListModel<ObjectNode>();
			nodes.forEach(model::addElement);
			JList<ObjectNode> navigator = new JList<ObjectNode>(model);
			navigator.setDragEnabled(true);
			navigator.setTransferHandler(new TransferHandler() {
				public int getSourceActions(JComponent c) {
					return COPY;
				}

				protected Transferable createTransferable(JComponent c) {
					return new TransferableContext(new Context(navigator.getSelectedValuesList().toArray(new Element[0])));
				}
			});
			frame.getContentPane().add(new JScrollPane(navigator), BorderLayout.CENTER);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(1200, 600);
			frame.setVisible(true);
		});
	}
}
