/*
 * Lets database objects dragged from the navigator be dropped into the cart. Only drop does any
 * work: it accepts the drop as a copy and looks through every offered data flavor. For each flavor
 * whose data is a TransferableContext, it takes the selected ObjectNode and PlSqlNode elements.
 * Each one whose base type passes the DDL type check is added to the shared cart table model with
 * its connection name, and unsupported types are logged and skipped.
 */
package oracle.dbtools.dbcart;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.raptor.ddl.DDLTypes;
import oracle.dbtools.raptor.navigator.impl.DatabaseNode;
import oracle.dbtools.raptor.navigator.impl.ObjectNode;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.navigator.plsql.PlSqlNode;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.model.Element;

/**
 * This class listens for DropTargetEvents and uses them to determine if it is appropriate to add a schema object into the 
 * dbCart table model.
 */
public class DbCartDropListener implements DropTargetListener {

	JEWTDialog _dialog;

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
	
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
		
	}
	
	@Override
	public void drop(DropTargetDropEvent dtde) {
		try {
			dtde.acceptDrop(DnDConstants.ACTION_COPY);
			Transferable tr = dtde.getTransferable();
			DataFlavor[] flavors = tr.getTransferDataFlavors();
			// A selection offered under several flavors is walked once for each such flavor.
			for(DataFlavor f : flavors) {
				if(tr.getTransferData(f) instanceof TransferableContext) {
					for(Element e : ((TransferableContext)tr.getTransferData(f)).getContext().getSelection()) {
						if(e instanceof ObjectNode || e instanceof PlSqlNode) {	
							DatabaseNode node = (DatabaseNode)e;
							// Stays empty only if neither branch below matches, which the
							// enclosing type check rules out.
							String connectionName="";
							URL url = node.getURL();
							if(e instanceof ObjectNode) {
								connectionName = ((ObjectNode)e).getConnectionName();
							}else if(e instanceof PlSqlNode) {
								connectionName = ((PlSqlNode)e).getConnectionName();		
							}
							
							// The support check uses a DDLTypes with its APEX and APEX page
							// settings turned on.
							DDLTypes ddlTypes = new DDLTypes();
							ddlTypes.setApex(true);
							ddlTypes.setApexPage(true);
							ddlTypes.setShowApex(true);
							ddlTypes.setShowApexPage(true);
							
							String type = DBURLFormatHelper.getBaseType(url);
							if (ddlTypes.isSupportedType(type)) {  
								DbCartUtil.getTableModel().addRow(new DBObject(node), connectionName);
							} else {
								Logger.getLogger(this.getClass().getName()).log(Level.WARNING, DbCartAddinArb.format("DROP_TYPE_ERROR", type, DBURLFormatHelper.getName(url)));
							}
						} 
							
					}
				}
			}
			// Reported as successful even when every node was rejected or no flavor held a
			// TransferableContext.
			dtde.dropComplete(true);
		}catch (Exception ex) {
			// Any failure ends the drop as failed, but rows added before the failure stay in the
			// model.
			Logger.getLogger(this.getClass().getName()).log(Level.WARNING, ex.getStackTrace()[0].toString(), ex);
			dtde.dropComplete(false);
		}
	}

	@Override
	public void dragExit(DropTargetEvent dte
			) {
		
	}

	

	
}
