/*
 * Builds the cloud deploy form: a cloud connection chooser, a title, server, port, user and
 * password, and exposes the entered values through getters. The constructor only records a usage
 * flag, and getPanel creates all the layout and the connection combo. getPanel must therefore run
 * before getConnName, and a second call rebuilds the panels around the same field components.
 * Choosing a connection runs updateConnectionDetails, which copies that connection's SFTP user,
 * host and port into the fields, or clears them and sets port 22 when no SFTP details are found.
 * The password and title are never filled from the connection.
 */
package oracle.dbtools.dbcart;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.bali.ewt.border.TitledPane;
import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.raptor.cloud.connection.CConnectionInfo;
import oracle.dbtools.raptor.cloud.connection.CConnections;
import oracle.dbtools.raptor.cloud.controls.CloudConnectionComboBox;
import oracle.dbtools.raptor.ddl.TargetFormat;
import oracle.ide.controls.WholeNumberField;
import oracle.ide.util.ResourceUtils;

public class DbCartDeployAuthPanel extends JPanel {
    private static final long serialVersionUID = 1L;
	/**
	 * Usage flags passed to the constructor; the panel only stores the value and returns it
	 * through getUsage.
	 */
	public static int PREFERENCES = 0;
    public static int WIZARD = 1;
    /**
     * Resolved from the bundle once, when the class is initialised. AUTHS holds these two
     * localized strings in this order.
     */
    public static String USER = DbCartAddinArb.getString("USER_AUTH");
    public static String KEY_FILE = DbCartAddinArb.getString("KEY_FILE_AUTH");
    /**
     * A plain key string that is not looked up in the bundle.
     */
    public static final String KEY_FILE_PATH = "KEY_FILE_PATH";
    public static String AUTHS [] = new String[] {  USER, KEY_FILE };
    private JPanel _authPanel;
    private JPanel _userPanel;
    /**
     * Stays null until getPanel runs.
     */
    CloudConnectionComboBox _cloudConns;

    private JLabel _labelUser = new JLabel();
    private JTextField _textUser = new JTextField();
    private JLabel _labelPass = new JLabel();
    private JPasswordField _pass = new JPasswordField();
    private JLabel _labelTitle = new JLabel();
    private JTextField _textTitle = new JTextField();
    private JLabel _labelServer = new JLabel();
    private JTextField _textServer = new JTextField();
    private JLabel _labelPort = new JLabel();
    private WholeNumberField _textPort = new WholeNumberField(4);

    private int m_usage;


    public DbCartDeployAuthPanel() {
        // The no-argument constructor defaults to WIZARD usage.
        this (WIZARD);
    }
    public DbCartDeployAuthPanel(int usage) {
        this.m_usage = usage;
    }

	public JPanel getPanel(){

        // A fresh outer panel is built on each call. The text fields belong to this object and a
        // Swing component has only one parent, so a second call takes them out of the first panel.
        _authPanel = new JPanel(new GridBagLayout());
        _userPanel = new JPanel(new GridBagLayout());

        _cloudConns = new CloudConnectionComboBox();
        JComboBox cloudConnectionCombo = _cloudConns.getComboBox();
        cloudConnectionCombo.setToolTipText(DbCartAddinArb.getString(DbCartAddinArb.CLOUD_CONNECTION_TIP));
        JLabel labelCloudConnection = new JLabel();
        ResourceUtils.resLabel(labelCloudConnection, cloudConnectionCombo, DbCartAddinArb.getString(DbCartAddinArb.CLOUD_CONNECTION));

        // JComboBox sends one item event for the deselected item and then one for the selected
        // item. Both reach updateConnectionDetails, so the fields end up showing the newly
        // selected connection. The cast assumes the combo holds connection names as Strings.
        cloudConnectionCombo.addItemListener (
                new ItemListener() {
                    public void itemStateChanged (ItemEvent event) {
                        updateConnectionDetails ((String)event.getItem());
                    }
                }
        );
        // Fills the fields for the initially selected connection, because no item event fires for
        // that one.
        updateConnectionDetails (_cloudConns.getCurrentConnectionName());

        _authPanel.add(labelCloudConnection, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                               GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(8, 8, 0, 8), 0, 0));
        // Spans columns 1 and 2 with no fill, so the combo keeps its preferred width instead of
        // stretching.
        _authPanel.add(cloudConnectionCombo, new GridBagConstraints(1, 0, 2, 1, 0.5, 0.5,
                                               GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(8, 8, 0, 8), 0, 0));

        // The bundle text carries a mnemonic marker. stripMnemonic gives the visible text,
        // getMnemonicKeyCode gives the key, and setLabelFor makes that key move focus to the title
        // field.
        _labelTitle.setText(StringUtils.stripMnemonic (DbCartAddinArb.getString("DEPLOY_TITLE")));
        _labelTitle.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("DEPLOY_TITLE")));
        _labelTitle.setLabelFor(_textTitle);
        // Rows 0, 2, 3 and 4 are used; the empty row 1 takes no height in GridBagLayout.
        _authPanel.add(_labelTitle, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                      new Insets(8, 8, 0, 8), 0, 0));
        _authPanel.add(_textTitle, new GridBagConstraints(1, 2, 2, 1, 1.0, 1.0,
                                                      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                      new Insets(8, 8, 0, 8), 0, 0));



        _labelServer.setText(StringUtils.stripMnemonic (DbCartAddinArb.getString("SERVER")));
        _labelServer.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("SERVER")));
        _labelServer.setLabelFor(_textServer);
        _authPanel.add(_labelServer, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                      new Insets(8, 8, 0, 8), 0, 0));
        _authPanel.add(_textServer, new GridBagConstraints(1, 3, 2, 1, 0.5, 0.5,
                                                      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                      new Insets(8, 8, 0, 8), 0, 0));

        _labelPort.setText(StringUtils.stripMnemonic (DbCartAddinArb.getString("PORT")));
        _labelPort.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("PORT")));
        _labelPort.setLabelFor(_textPort);
        // Fixed at 40 by 20 pixels for both preferred and minimum size, and added with no fill, so
        // the port field stays narrow.
        _textPort.setPreferredSize(new Dimension(40,20));
        _textPort.setMinimumSize(new Dimension(40,20));
        _authPanel.add(_labelPort, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                      new Insets(8, 8, 0, 8), 0, 0));
        // Spans only column 1, unlike the other fields in this panel.
        _authPanel.add(_textPort, new GridBagConstraints(1, 4, 1, 1, 0.5, 0.5,
                                                      GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                      new Insets(8, 8, 0, 8), 0, 0));

        _labelUser.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("USER")));
        _labelUser.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("USER")));
        _labelUser.setLabelFor(_textUser);

        _labelPass.setText(StringUtils.stripMnemonic(DbCartAddinArb.getString("PASS")));
        _labelPass.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(DbCartAddinArb.getString("PASS")));
        _labelPass.setLabelFor(_pass);


        _userPanel.add(_labelUser, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                     new Insets(6, 8, 0, 8), 0, 0));
        _userPanel.add(_textUser, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.5,
                                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                    new Insets(6, 8, 0, 8), 0, 0));
        // The password row gets an 8-pixel bottom inset, which closes off the user panel's
        // spacing.
        _userPanel.add(_labelPass, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                     new Insets(6, 8, 8, 8), 0, 0));
        _userPanel.add(_pass, new GridBagConstraints(1, 1, 1, 1, 0.5, 0.5,
                                                      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                                      new Insets(6, 8, 8, 8), 0, 0));
        
        
        TargetFormat format = new TargetFormat(1, 5);
        format.setSaveAsType (1);
        format.setSaveAs (format.getDefaultSaveAs());
        JPanel deployPanel = new JPanel(new GridBagLayout());
        // The connection panel has weight 1.0 and so takes any extra space, while the user panel
        // below keeps its preferred height.
        deployPanel.add(_authPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                             GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                                             new Insets(0, 0, 0, 0), 0, 0));
        deployPanel.add(_userPanel, new GridBagConstraints(0, 1, 1, 1, 0.0,0.0,
                                                            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                                            new Insets(0, 0, 0, 0), 0, 0));
        
        JPanel cloudPanel = new JPanel (new BorderLayout());
        cloudPanel.add (deployPanel, BorderLayout.CENTER);
        JLabel titleLabel = new JLabel (DbCartAddinArb.getString(DbCartAddinArb.CLOUD));
        // TitledPane puts the CLOUD heading over the combined form, and the outer BorderLayout
        // panel is what callers embed.
        TitledPane titledPane = new TitledPane (titleLabel, cloudPanel);
        JPanel authPanel = new JPanel (new BorderLayout());
        authPanel.add (titledPane, BorderLayout.CENTER);
        return authPanel;
	}


    public int getUsage() {
        return m_usage;
    }

    public String getUser() {
            return _textUser.getText();
    }

    public String getTitle() {
        return _textTitle.getText();
    }

    public void setUser(String user) {
        _textUser.setText(user);
    }

    /**
     * JPasswordField returns a new array on each call, so the caller can clear it after use
     * without changing the field.
     */
    public char[] getPass() {
        return _pass.getPassword();
    }

    public String getConnName() {
        // Throws NullPointerException if getPanel has not been called yet.
        return _cloudConns.getCurrentConnectionName();
    }

    public String getServer() {
        return _textServer.getText();
    }

    public int getPort() {
        return _textPort.getNumber().intValue();
    }

    private void updateConnectionDetails (String connName) {

        // Null here means the name was null, CConnections did not know it, or the connection has
        // no SFTP details.
        CConnectionInfo.SftpInfo sftpInfo = getSftpInfo (connName);
        if (sftpInfo != null) {
            String user = sftpInfo.getSftpUser();
            _textUser.setText (user);
            String server = sftpInfo.getSftpHost();
            _textServer.setText(server);
            // The port comes straight from the connection, so a stored value replaces whatever the
            // user had typed.
            int port = sftpInfo.getSftpPort();
            _textPort.setNumber (port);
        } else {
            // For example, choosing a connection with no SFTP details leaves user and server empty
            // and sets port 22, the standard SSH port. The password field keeps its contents.
            _textUser.setText ("");
            _textServer.setText("");
            _textPort.setNumber (22);
        }
    }

    private CConnectionInfo.SftpInfo getSftpInfo (String connName) {
        CConnectionInfo.SftpInfo sftpInfo = null;
        if (connName != null) {
            // A null name skips the lookup entirely.
            CConnectionInfo connInfo = CConnections.getInstance().getConnectionInfo (connName);
            if (connInfo != null) {
                sftpInfo = connInfo.getSftpInfo();
            }
        }
        return sftpInfo;
    }

    
}
