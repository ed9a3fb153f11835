/*
 * Dockable window showing the cart panel, identified by the add-in view type plus a fixed view id.
 * The first getGUI call only creates the panel; init builds it on a later call while the window is
 * visible. init ignores repeats, and getToolbar relies on both steps having happened.
 */
package oracle.dbtools.dbcart;

import java.awt.Component;

import javax.swing.Icon;

import oracle.dbtools.raptor.images.RaptorImage;
import oracle.ide.controls.Toolbar;
import oracle.ide.docking.DockableWindow;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.Layout;
import oracle.ideri.util.Product;

/**
 * Dockable window that hosts the dbCart panel.
 *
 */
public class DbCartWindow extends DockableWindow {
  final static String VIEW_ID = "DBCART_VIEW_ID"; //$NON-NLS-1$
  private DbCartPanel _ui;
  
  public DbCartWindow()
  {
    super(getViewId());
  }

  private static String getViewId() {
    return DbCartAddin.VIEW_TYPE + "." + VIEW_ID; //$NON-NLS-1$
  }

  public String getTabName() {
    // The tab label key depends on whether the product is Raptor.
    return DbCartAddinArb.getString(Product.isRaptor() ? "DBCART_CONFIG_LABEL" : "DBCART_CONFIG_LABEL_JDEV");
  }
  
  public String getTitleName()
  {
    return getTabName();
  }
  
  public Icon getTabIcon() {
    return RaptorImage.getIcon("shoppingcart.png");
  }
  
  public Component getGUI() {
    if (this._ui == null) 
    {
      this._ui = new DbCartPanel();
    } 
    else if (this._ui != null && isVisible()) 
    {
      this._ui.init();
    }
    return this._ui;
  }
  
  public int getDefaultVisibility(Layout layout)
  {
    return 0;
  }
  
  public void setFileChanged(boolean flag)
  {
  }

  public Toolbar getToolbar() {
    return this._ui.getToolbar();
  }
  
  public HelpInfo getHelpInfo() {
    return new HelpInfo("f1_dbcartwindow_html");
  }

}
