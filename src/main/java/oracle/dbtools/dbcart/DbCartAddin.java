/*
 * Registers a dockable cart window with the IDE and adds a View menu action that opens it.
 * initialize registers this object as the factory for VIEW_TYPE, attaches an editor listener and
 * builds the menu action. install docks the window and then hides it, but only in standalone mode.
 * Every path that needs the window goes through getDbCartWindow, which makes one shared static
 * instance on first use, so the dock station, the menu controller and install all get the same
 * window. A separate list of change listeners is notified through fireChangeEvent.
 */
package oracle.dbtools.dbcart;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.RaptorExtensionConstants;
import oracle.dbtools.raptor.images.RaptorImage;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockUtil;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.layout.ViewId;
import oracle.ideri.util.Product;

public class DbCartAddin implements DockableFactory, Addin {
    /**
     * Used both as the dockable factory key and as the command ID name, which ties the view and
     * its menu action to one string.
     */
    static final String VIEW_TYPE = "DBCART_VIEW_TYPE";
    /**
     * Static, so the lazily created window is shared by every DbCartAddin instance and by static
     * callers.
     */
    private static DbCartWindow _dbCartWindow;
    private int _viewDbCartActionId;
    private final List<ChangeListener> _changeListeners = new ArrayList<ChangeListener>();

	public static final String encoding = "UTF-8";

    public DbCartAddin() {
        super();
    }

    @Override
    public void initialize() {
        // Each setup step has its own try block, so an exception in one step is discarded and the
        // later steps still run.
        try {
            DockStation.getDockStation().registerDockableFactory(VIEW_TYPE, this);
        } catch (Exception e) {}
        
        try {
            EditorManager.getEditorManager().addEditorListener(new EditorL());
        } catch (Exception e) {}
        
        try {
	        createActions();
        } catch (Exception e) {}
    }

    private void createActions() {
        // handleEvent compares each incoming command against this stored ID to recognise the
        // action.
        _viewDbCartActionId = Ide.findOrCreateCmdID(VIEW_TYPE);

        // Raptor products and others use different label keys. The label text holds mnemonic
        // markup, which the next call splits into plain text and a key code.
        String label = DbCartAddinArb.getString(Product.isRaptor()?"DBCART_CONFIG_LABEL":"DBCART_CONFIG_LABEL_JDEV");
        IdeAction action =
            IdeAction.get(_viewDbCartActionId, null, StringUtils.stripMnemonic(label),
                          IdeMainWindow.ACTION_CATEGORY_VIEW,
                          new Integer(StringUtils.getMnemonicKeyCode(label)),
                          RaptorImage.getIcon("shoppingcart.png"),
                          null, true);

        action.addController(new ShowCartController());
        Menubar mbar = Ide.getMenubar();
        JMenuItem menuItem =
            mbar.createMenuItem(action, MenuConstants.increment(MenuConstants.WEIGHT_VIEW_COMPONENT_PALETTE));
        mbar.add(menuItem, MenuManager.getJMenu("View"), MenuConstants.SECTION_VIEW_PALETTE);
        mbar.add(menuItem, MenuManager.getJMenu("View"));
    }


    private class ShowCartController implements Controller {

        public ShowCartController() {
            super();
        }

        public boolean update(IdeAction ideAction, Context context) {
            return false;
        }

        public boolean handleEvent(IdeAction ideAction, Context context) {

            // Only this addin's command is handled and answered with true; any other command
            // returns false.
            if (ideAction.getCommandId() == _viewDbCartActionId) {
                DockUtil.showDockableWindow(getDbCartWindow());

                return true;
            }
            return false;
        }
    }

    @Override    public void install() {

        // Outside standalone mode nothing is docked here, and the window appears only when the
        // dock station calls getDockable or the user runs the View action.
        if (RaptorExtensionConstants.isStandAlone()) {
            DockingParam dockParam = new DockingParam();
            dockParam.setPosition(3);
            DockStation.getDockStation().dock(getDbCartWindow(), dockParam);
            // The window is docked so it has a place in the layout, then hidden until the user
            // opens it.
            getDbCartWindow().setDockableVisible(false);
        }

    }


    private class EditorL implements EditorListener {
        @Override        public void editorOpened(Editor editor) {
        }

        @Override        public void editorActivated(Editor editor) {
        }

        @Override        public void editorDeactivated(Editor editor) {
        }

        @Override        public void editorClosed(Editor editor) {
        }
    }

    /**
     * The viewId is ignored, so every view of this type maps to the one shared window.
     */
    @Override    public Dockable getDockable(ViewId viewId) {
        return getDbCartWindow();
    }

    public static DbCartWindow getDbCartWindow() {
        // Created on the first call; later calls return the same object.
        if (_dbCartWindow == null) {
            _dbCartWindow = new DbCartWindow();
        }
        return _dbCartWindow;
    }

    public void addChangeListener(ChangeListener listener) {
        _changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        _changeListeners.remove(listener);
    }

    public void fireChangeEvent() {
        // Dispatch runs over a copy of the list, so a listener that adds or removes listeners
        // inside stateChanged does not disturb the loop.
        ChangeListener[] arr = _changeListeners.toArray(new ChangeListener[_changeListeners.size()]);
        ChangeEvent event = new ChangeEvent(this);
        for (int ii = 0; ii < arr.length; ii++) {
            ChangeListener listener = arr[ii];
            // A failing listener has its stack trace printed and the others still run. For
            // example, with listeners A, B and C where B throws, A and C both receive the event.
            try {
                listener.stateChanged(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
