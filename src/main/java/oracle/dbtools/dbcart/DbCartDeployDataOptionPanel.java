/*
 * Builds a titled Deploy Data options pane and exposes the state of its checkboxes. The label and
 * checkboxes are fields created once, but getPanel builds fresh containers on every call and lays
 * those same components out again. Selections therefore survive a rebuild, except the
 * disable-constraints box, which getPanel sets back to selected. The showDisableConstraints and
 * showFormatOptions flags are read only inside getPanel, so they must be set before it is called.
 * The format options panel exists only after a getPanel call made with that flag on.
 */
package oracle.dbtools.dbcart;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.border.TitledPane;
import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.datatools.core.BaseDataFormat;
import oracle.dbtools.raptor.export.wizard.ExportFormatOptionsPanel;

/** 
 * Displays the Deploy Data overlayed panel that provides fields to enable
 * the user to choose the options.
 * 
 */ 
public class DbCartDeployDataOptionPanel extends JPanel {
     
   
	private static final long serialVersionUID = 1L;

public static int PREFERENCES = 0;
   public static int WIZARD = 1;
   private JPanel m_dataDeployPanel = new JPanel();
   private JLabel m_labelDeployData = new JLabel();
   private JCheckBox m_chkbxTruncData = new JCheckBox(); 
   private JCheckBox m_chkbxDisableConstraints = new JCheckBox(); 
 
   /**
    * Stays null until getPanel runs with format options shown, which is why enableOptions checks
    * it before use.
    */
   ExportFormatOptionsPanel m_formatOptions;
   
   private boolean m_showDisableConstraints = false;
   private boolean m_showFormatOptions = false;
   
   private int m_usage;
   
   public DbCartDeployDataOptionPanel() {
       this(WIZARD);
   }
   
   public DbCartDeployDataOptionPanel(int usage) {
       m_usage = usage;
   }
   
   public JPanel getPanel()
   {
     m_dataDeployPanel = new JPanel(new GridBagLayout());
    
     m_labelDeployData.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("DEPLOY_DATA_OPTION")));

     m_chkbxTruncData.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("TRUNCATE_DATA")));
     m_chkbxTruncData.setMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("TRUNCATE_DATA"))); 
     m_chkbxTruncData.setToolTipText(DbCartAddinArb.getString("TRUNCATE_DATA_TIP"));
          
     m_chkbxDisableConstraints.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("DISABLE_CONSTRAINTS")));
     m_chkbxDisableConstraints.setMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("DISABLE_CONSTRAINTS"))); 
     m_chkbxDisableConstraints.setToolTipText(DbCartAddinArb.getString("DISABLE_CONSTRAINTS_TIP"));
     // Reset on every build, so a setChkbxDisableConstraints call made before getPanel is
     // overwritten; call it afterwards to change the default.
     m_chkbxDisableConstraints.setSelected(true);
    
     JPanel panel = new JPanel();
     panel.setLayout(new GridBagLayout());
     panel.add(m_chkbxTruncData, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                                                GridBagConstraints.WEST, 
                                                GridBagConstraints.HORIZONTAL, 
                                                new Insets(6, 8, 0, 0), 0, 
                                                0));
     // When hidden, the box is not added but still exists, so getChkbxDisableConstraints still
     // reports its state, which is selected by default.
     if (m_showDisableConstraints) {
         panel.add(m_chkbxDisableConstraints, new GridBagConstraints(0, 1, 0, 1, 0.0, 0.0, 
                                                     GridBagConstraints.WEST, 
                                                     GridBagConstraints.HORIZONTAL, 
                                                     new Insets(6, 8, 0, 0), 0, 
                                                     0));
     }
     if(m_showFormatOptions){
    	 // Each build creates a new format panel and replaces any earlier one, so enableOptions
    	 // reaches only the latest.
    	 m_formatOptions = new ExportFormatOptionsPanel(BaseDataFormat.CART, "loader");
         m_formatOptions.showSeparateDataFile(false);
         panel.add(m_formatOptions.getFormatPanel(), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
                 GridBagConstraints.NORTHWEST, 
                 GridBagConstraints.HORIZONTAL, 
                 new Insets(16, 8, 0, 0), 0, 
                 0));
     }
     
     // The spacer at row 4 is the only cell with weight, so it takes all spare room and keeps the
     // rows above packed at the top left.
     JPanel spacerPanel = new JPanel();
     panel.add(spacerPanel, new GridBagConstraints(0, 4, 1, 1, 1, 1,
                                   GridBagConstraints.PAGE_END,
                                   GridBagConstraints.BOTH,
                                   new Insets(0, 0, 0, 0), 0, 0));
     spacerPanel.setBorder(BorderFactory.createEmptyBorder());    
     JPanel wrapPanel = new JPanel(new BorderLayout());
     wrapPanel.add(panel, BorderLayout.CENTER);
         
     // The label is the pane's title, so enableOptions dims the title together with the
     // checkboxes.
     TitledPane tp = new TitledPane(m_labelDeployData, wrapPanel);
       
     m_dataDeployPanel.setLayout(new BorderLayout());
     m_dataDeployPanel.add(tp, BorderLayout.CENTER);
    
     return m_dataDeployPanel;
   }
   
   public boolean getChkbxTruncData() {
	     return m_chkbxTruncData.isSelected();
	   }
	   
	   public void setChkbxTruncData(boolean b) {
	     m_chkbxTruncData.setSelected(b);
	   }
	   
   public boolean getChkbxDisableConstraints() {
       return m_chkbxDisableConstraints.isSelected();
   }
   
   public void setChkbxDisableConstraints(boolean b) {
	   m_chkbxDisableConstraints.setSelected(b);
   }
   
   public void showDisableConstraints(boolean b) {
       m_showDisableConstraints = b;
   }
   
   public void showFormatOptions(boolean b) {
       m_showFormatOptions = b;
   }

   /**
    * Enables or disables every option at once; the format panel's own format component is set
    * disabled here even when enable is true.
    */
   void enableOptions(boolean enable){
       m_labelDeployData.setEnabled(enable);
       m_chkbxTruncData.setEnabled(enable);
       m_chkbxDisableConstraints.setEnabled(enable);
       if (m_formatOptions != null) {
           m_formatOptions.enableOptions(enable);
           m_formatOptions.getFormatComponent().setEnabled(false);
       }
   }

}
