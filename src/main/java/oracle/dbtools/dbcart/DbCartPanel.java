/*
 * Main cart panel: a toolbar on top, the reorderable object table in the middle taking spare
 * space, and pre- and post-script checkboxes with file path controls below. The constructor only
 * sets the layout, and init builds everything once, so getTableModel, getTable, getToolbar and the
 * script accessors depend on init having run. Clicking a script checkbox enables its path control
 * and reports the new state to the DbCartController singleton, which then refreshes the toolbar.
 * Drops on the table or its title bar add objects through DbCartDropListener.
 */
package oracle.dbtools.dbcart;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;

import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.ddl.TargetFormat;
import oracle.dbtools.raptor.export.wizard.TargetOptionsPanel;
import oracle.dbtools.raptor.extract.models.ExtractListModel;
import oracle.dbtools.raptor.ui.controls.FilePathActionControl;
import oracle.ide.controls.Toolbar;
import oracle.ide.help.HelpSystem;

/**
 * This is the main dbCart panel class
 *
 */

public class DbCartPanel extends JPanel {
    /**
     * Passed as the first argument of the pre and post script path controls, one distinct key for
     * each.
     */
    public static final String PRE_SCRIPT_FILE_PATH = "PRE_DBCART_FILE_PATH";
    public static final String POST_SCRIPT_FILE_PATH = "POST_DBCART_FILE_PATH";
   
	private Toolbar _toolbar; 
	/**
	 * Guards init so that repeated calls, such as from each DbCartWindow.getGUI while visible,
	 * build the panel only once.
	 */
	private boolean _init = false;

	private DBCartReorderableTableModel _model;
	private JPanel _panel = new JPanel(new GridBagLayout());
	private DbCartListReorderableTableWithTitleBar _reorderableTable;
	
	/**
	 * Backing list handed to the table model in init.
	 */
	private ExtractListModel _extractListModel = new ExtractListModel();
	
	private TargetOptionsPanel _preScriptOptions;
    private TargetOptionsPanel _postScriptOptions;
	private JCheckBox _preScriptCheckBox = new JCheckBox();
	private JCheckBox _postScriptCheckBox = new JCheckBox();
    private FilePathActionControl _preFilePathCtl;
    private FilePathActionControl _postFilePathCtl;
	
	
	  public DbCartPanel() {
	    super(new GridBagLayout());
	    
	  }
	  
	  public void init() 
	  { 
	    if (_init) return;
	    _init = true;
	 
	    this._model = new DBCartReorderableTableModel(_extractListModel);
	    this._reorderableTable = new DbCartListReorderableTableWithTitleBar( this._model );
	    
		// Both script path controls start from this TargetFormat's default save-as path, read
		// after its save-as type and save-as value are set.
		TargetFormat tf = new TargetFormat(1, 4);
		tf.setSaveAsType(1);
		tf.setSaveAs(tf.getDefaultSaveAs());
		String defaultPath = tf.getDefaultSaveAs();
        
        int fileType = 0;
        _preFilePathCtl = new FilePathActionControl(PRE_SCRIPT_FILE_PATH, DbCartAddinArb.getString("SCRIPT_FILE"), defaultPath, fileType);
        _postFilePathCtl = new FilePathActionControl(POST_SCRIPT_FILE_PATH, DbCartAddinArb.getString("SCRIPT_FILE"), defaultPath, fileType);
        
        //PRE_SCRIPT	
        _preScriptCheckBox.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("PRE_SCRIPT")));
        _preScriptCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("PRE_SCRIPT")));
        _preScriptCheckBox.setToolTipText(DbCartAddinArb.getString("PRE_SCRIPT_TIP"));
        _preScriptCheckBox.setSelected(false);
        // Starts disabled to match the unchecked box; only the action listener or
        // isPreScript(boolean) enables it again.
        _preFilePathCtl.enableUI(false);
        _preFilePathCtl.setEditable(false);
        
        _preScriptCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JCheckBox check = (JCheckBox)e.getSource();
                _preFilePathCtl.enableUI(check.isSelected());
                // The controller is told first and the toolbar refreshed second, so the refresh
                // can reflect the new state.
                DbCartController.getInstance().setPreScriptEnable(check.isSelected());
                DbCartController.getInstance().toggleToolbar();
            }
        });
      	
        //POST_SCRIPT	
        _postScriptCheckBox.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("POST_SCRIPT")));
        _postScriptCheckBox.setMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("POST_SCRIPT")));
        _postScriptCheckBox.setToolTipText(DbCartAddinArb.getString("POST_SCRIPT_TIP"));
        _postScriptCheckBox.setSelected(false);
        _postFilePathCtl.enableUI(false);
        _postFilePathCtl.setEditable(false);
        
        _postScriptCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JCheckBox check = (JCheckBox)e.getSource();
                _postFilePathCtl.enableUI(check.isSelected());
                DbCartController.getInstance().setPostScriptEnable(check.isSelected());
                DbCartController.getInstance().toggleToolbar();
            }
        });
      	
         JPanel scriptPanel = new JPanel(new GridBagLayout());
         scriptPanel.add(_preScriptCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
               GridBagConstraints.NORTHWEST, 
               GridBagConstraints.NONE, 
               new Insets(8, 0, 0, 6), 0, 
                                            0));   
       
        // The path control spans four columns with full weight so it stretches, while the checkbox
        // keeps its natural size.
        scriptPanel.add(_preFilePathCtl.getUI(), new GridBagConstraints(1, 0, 4, 1, 1, 1,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(6, 0, 0, 6), 0, 0));
        
         scriptPanel.add(_postScriptCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
               GridBagConstraints.NORTHWEST, 
               GridBagConstraints.NONE, 
               new Insets(8, 0, 0, 6), 0, 
                                            0));   
       
        scriptPanel.add(_postFilePathCtl.getUI(), new GridBagConstraints(1, 1, 4, 1, 1, 1,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(6, 0, 0, 6), 0, 0));

	    // Two drop targets, on the title bar wrapper and on the inner table, each with its own
	    // listener, so objects can be dropped on either.
	    new DropTarget(this._reorderableTable.getReorderableTableWithTitleBar(), new DbCartDropListener());
	       new DropTarget (this._reorderableTable.getTable() , new DbCartDropListener());
	       
	      
	    
	    this._panel.add(this._reorderableTable.getReorderableTableWithTitleBar(), 
	               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
	               GridBagConstraints.NORTH, 
	               GridBagConstraints.BOTH, 
	               new Insets(0, 0, 0, 0), 0, 0));
	    
	    _toolbar = new Toolbar();
    
    	// The toolbar must be created first, since installToolbar receives it through getToolbar.
    	DbCartController.getInstance().installToolbar(this.getToolbar());
    
	    this.add(_toolbar, new GridBagConstraints(0,0,5,1,0.0,0.0,
	                   GridBagConstraints.NORTH, 
	                   GridBagConstraints.HORIZONTAL, 
	                   new Insets(0, 0, 0, 0), 0, 
	                                                0));
	    

	    // Only this row has vertical weight, so the table area grows with the window while the
	    // toolbar and script rows keep their height.
	    this.add(this._panel, new GridBagConstraints(0,1,5,1,1.0,1.0,
	                   GridBagConstraints.NORTHWEST, 
	                   GridBagConstraints.BOTH, 
	                   new Insets(10, 0, 0, 0), 0, 
	                                                0));

        this.add(scriptPanel, new GridBagConstraints(0,2,5,1,0.0,0.0,
                       GridBagConstraints.NORTHWEST, 
                       GridBagConstraints.HORIZONTAL, 
                       new Insets(0, 6, 8, 0), 0, 0));
	   
       	   HelpSystem.getHelpSystem().registerTopic(this, "f1_dbcartpanel_html");
	  
	  }
	  
	  public DBCartReorderableTableModel getTableModel() {
		  return this._model;
	  }
	  
	  public JTable getTable() {
		  // Taken from the model, not from the reorderable table wrapper.
		  return this._model.getTable();
	  }
	  
	  public Toolbar getToolbar() {
	    return this._toolbar;
	  }
	  
		public boolean isPreScript() {
			return _preScriptCheckBox.isSelected();
		}

		/**
		 * A setter despite its name: it selects the box and enables its path control. Unlike a
		 * user click, it neither informs the controller nor refreshes the toolbar, since
		 * setSelected fires no action event.
		 */
		public void isPreScript(boolean b) {
		    _preScriptCheckBox.setSelected(b);
		    _preFilePathCtl.enableUI(b);
		}
		
		public boolean isPostScript() {
			return _postScriptCheckBox.isSelected();
		}

		/**
		 * Same as the pre-script setter, for the post script.
		 */
		public void isPostScript(boolean b) {
		    _postScriptCheckBox.setSelected(b);
		    _postFilePathCtl.enableUI(b);
		}

		public String getPreScriptName() {
			// Reads the control's value whether or not the box is checked, so callers that only
			// want an enabled script should check isPreScript first.
			return this._preFilePathCtl.getValue().get();
		}
	  
	    public void setPreScriptName(String name) {
	        this._preFilePathCtl.set(name);
	    }

		public String getPostScriptName() {
			return this._postFilePathCtl.getValue().get();
		}
	  
	    public void setPostScriptName(String name) {
	        this._postFilePathCtl.set(name);
	    }
	    
}
