// Stand-in for the IDE's drag-and-drop payload: the dragged navigator context, within this JVM.
package oracle.ide.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.ide.Context;

/**
 * Offers one flavor whose transfer data is this object itself, so receivers call getContext() on
 * it.
 */
public class TransferableContext implements Transferable {
	public static final DataFlavor FLAVOR = new DataFlavor(TransferableContext.class, "IDE context");
	private final Context _context;

	public TransferableContext(Context context) {
		_context = context;
	}

	public Context getContext() {
		return _context;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return this;
	}
}
