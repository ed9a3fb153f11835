/*
 * Backs the cart table: each row is an ExtractObject built either from a database object or from a
 * chosen script file, shown across include, type, owner, name, DDL, data, where and connection
 * columns. Callers must call setTable and setToolbar before rows are added or changed, because the
 * row and header handlers use both. Inner renderers and the button editor take their values from
 * the row objects. The three tri-state header checkboxes write to every row when clicked, and the
 * handle*CheckBoxHeader methods recompute their states after each change. handleButtons keeps
 * DbCartController's enabled state and toolbar in step with the rows.
 */
package oracle.dbtools.dbcart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.controls.listtable.ListTableModel;
import oracle.dbtools.raptor.extract.ExtractResources;
import oracle.dbtools.raptor.extract.models.ExtractListModel;
import oracle.dbtools.raptor.extract.models.ExtractObject;
import oracle.dbtools.raptor.extract.ui.panels.PredicatePanel;
import oracle.dbtools.raptor.navigator.net.DBURLFormatHelper;
import oracle.dbtools.raptor.ui.controls.FilePathActionControl;
import oracle.dbtools.raptor.ui.table.ListReorderableTableModel;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.help.HelpSystem;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.TriStateCheckBox;
import oracle.javatools.ui.table.GenericTable;
import oracle.javatools.ui.table.TableToolbar;

/**
 * Rows are ExtractObject instances, and the column constants below are model column numbers that
 * also index COL_NAMES and COL_TIPS.
 */
public class DBCartReorderableTableModel extends ListReorderableTableModel<ExtractObject>
{
  private static final long serialVersionUID = 1L;
  /**
   * Model column indices, in the same order as COL_NAMES and COL_TIPS; setTable, getValueAt,
   * isCellEditable, setValueAt and the renderers all switch on them.
   */
  private static final int INCLUDE = 0;
  private static final int TYPE = 1;
  private static final int OWNER = 2;
  private static final int NAME = 3;
  private static final int DDL = 4;
  private static final int DATA = 5;
  private static final int WHERE = 6;
  private static final int CONNECTION = 7;
  /**
   * Header labels are read from the resource bundle in column-index order; the inline numbers mark
   * the constant each entry belongs to.
   */
  private static final String[] COL_NAMES = {/* 0 */DbCartAddinArb.getString("INCLUDE"),
                                             /* 1 */DbCartAddinArb.getString("TYPE"),
                                             /* 2 */DbCartAddinArb.getString("OWNER"),
                                             /* 3 */DbCartAddinArb.getString("NAME"),
                                             /* 4 */DbCartAddinArb.getString("DDL"),
                                             /* 5 */DbCartAddinArb.getString("DATA"),
                                             /* 6 */DbCartAddinArb.getString("WHERE"),
                                             /* 7 */DbCartAddinArb.getString("CONNECTION") };
  /**
   * Tooltips are kept in the same column order as COL_NAMES.
   */
  private static final String[] COL_TIPS = {DbCartAddinArb.getString("INCLUDE_TIP"),
                                            DbCartAddinArb.getString("TYPE_TIP"),
                                            DbCartAddinArb.getString("OWNER_TIP"),
                                            DbCartAddinArb.getString("NAME_TIP"),
                                            DbCartAddinArb.getString("DDL_TIP"),
                                            DbCartAddinArb.getString("DATA_TIP"),
                                            DbCartAddinArb.getString("WHERE_TIP"),
                                            DbCartAddinArb.getString("CONNECTION_TIP") };
  /**
   * Key handed to the FilePathActionControl that getFileWithDialog shows.
   */
  public final static String SCRIPT_FILE_PATH = "DBCART_FILE_PATH";
  /**
   * Supplies the initial row list and decides, through isDataObject, whether the DATA and WHERE
   * cells apply to a row.
   */
  private ExtractListModel _extractListModel;
  private JEWTDialog _dialog;
  /**
   * Path chosen in getFileWithDialog; it is set to null when that dialog is cancelled.
   */
  private String _fileString;
  /**
   * Set by setToolbar; addRow and handleButtons call setDeleteEnabled on it, so it must be set
   * first.
   */
  private TableToolbar _toolbar;
  /**
   * Set in setTable; the header refresh methods repaint this table's header.
   */
  private GenericTable _table;
  /**
   * Each header box serves as both the column's header renderer and a mouse listener on the table
   * header.
   */
  private CheckBoxHeader _includeCheckBoxHeader =
    new CheckBoxHeader(DbCartAddinArb.getString("INCLUDE"));
  private CheckBoxHeader _ddlCheckBoxHeader =
    new CheckBoxHeader(DbCartAddinArb.getString("DDL"));
  private CheckBoxHeader _dataCheckBoxHeader =
    new CheckBoxHeader(DbCartAddinArb.getString("DATA"));
  /**
   * Per-column cell renderers that setTable installs, so the checkboxes reflect the row objects'
   * own flags.
   */
  private IncludeCheckBoxRenderer _includeCheckBoxRenderer = new IncludeCheckBoxRenderer();
  private DdlCheckBoxRenderer _ddlCheckBoxRenderer = new DdlCheckBoxRenderer();
  private DataCheckBoxRenderer _dataCheckBoxRenderer = new DataCheckBoxRenderer();

  /**
   * The starting rows come from list 0 of the extract list model.
   */
  public DBCartReorderableTableModel(ExtractListModel extractListModel)
  {
    super(COL_NAMES, COL_TIPS);
    _extractListModel = extractListModel;
    setRowList(_extractListModel.getList(0));
  }

  /**
   * Wires renderers, editors, widths and header checkboxes into the table; the table must be a
   * GenericTable because of the cast that follows.
   */
  public void setTable(JTable table)
  {
    super.setTable(table);
    _table = (GenericTable)table;
    setEditable(true);
    // Columns whose class is URL go through URLCellRenderer, which turns the row URL into type,
    // owner or name text; columns of class String get the button editor.
    table.setDefaultRenderer(URL.class, new URLCellRenderer());
    table.setDefaultEditor(String.class, new CustomCellEditor());
    // A keystroke gives focus to the editor component, and CustomCellEditor's panel passes that
    // focus on to its edit button.
    table.setSurrendersFocusOnKeystroke(true);
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    table.setCellSelectionEnabled(false);
    table.setRowSelectionAllowed(true);

    if (table instanceof GenericTable)
    {
      GenericTable genericTable = (GenericTable)table;
      genericTable.setSelectAllEnabled(true);
      genericTable.setColumnSelectorAvailable(true);
    }

    // Make sure columns have the appropriate size
    table.getColumnModel().getColumn(INCLUDE).setPreferredWidth(60);
    // Widths are only preferences; the table's resize mode can still change them.
    table.getColumnModel().getColumn(NAME).setPreferredWidth(125);
    table.getColumnModel().getColumn(WHERE).setPreferredWidth(125);
    table.getColumnModel().getColumn(DDL).setPreferredWidth(50);
    table.getColumnModel().getColumn(DATA).setPreferredWidth(50);
    table.getColumnModel().getColumn(CONNECTION).setPreferredWidth(125);

    // All three header listeners receive every header click, and each one acts only when the
    // clicked view column matches the column it last rendered.
    table.getColumnModel().getColumn(INCLUDE).setHeaderRenderer(_includeCheckBoxHeader);
    table.getTableHeader().addMouseListener(_includeCheckBoxHeader);
    table.getColumnModel().getColumn(DDL).setHeaderRenderer(_ddlCheckBoxHeader);
    table.getTableHeader().addMouseListener(_ddlCheckBoxHeader);
    table.getColumnModel().getColumn(DATA).setHeaderRenderer(_dataCheckBoxHeader);
    table.getTableHeader().addMouseListener(_dataCheckBoxHeader);

    // These renderers set the checkbox state from the row object rather than from the cell value
    // alone.
    table.getColumnModel().getColumn(INCLUDE).setCellRenderer(_includeCheckBoxRenderer);
    table.getColumnModel().getColumn(DDL).setCellRenderer(_ddlCheckBoxRenderer);
    table.getColumnModel().getColumn(DATA).setCellRenderer(_dataCheckBoxRenderer);
  }

  /**
   * TYPE, OWNER and NAME all return the same URL, and the renderer picks the part to show. DATA
   * reads false and WHERE reads an empty string for rows that are not data objects.
   */
  @Override
  protected Object getValueAt(ExtractObject row, int col)
  {
    switch (col)
    {
    case INCLUDE:
      return new Boolean(row.isPreSelected());
    case TYPE:
      return row.getUrl(); // it will be rendered as type of object
    case OWNER:
      return row.getUrl(); // it will be rendered as user part of connection.
    case NAME:
      return row.getUrl();
    case DDL:
      return new Boolean(row.isExtractMetaData());
    case DATA:
        return (_extractListModel.isDataObject(row.getDBObject())) ? new Boolean(row.isSelectedData()) : new Boolean(false);
    case WHERE:
        return (_extractListModel.isDataObject(row.getDBObject())) ? row.getWhere() : "";
    // Maps the row's source connection name to a connection name and then to its display label.
    case CONNECTION:
      Connections c = Connections.getInstance();
      return c.getDisplayName(c.getConnectionName(row.getSourceConnName()));
    default:
      return null;
    }
  }

  /**
   * INCLUDE is editable only while the row extracts DDL or data, the same rule
   * IncludeCheckBoxRenderer uses to enable the box. DATA and WHERE are editable only for data
   * objects.
   */
  @Override
  protected boolean isCellEditable(ExtractObject row, int col)
  {
    switch (col)
    {
    case INCLUDE:
      return row.isExtractMetaData() || row.isExtractData();
    case DDL :
      return true;
    case DATA:
      return _extractListModel.isDataObject(row.getDBObject());
    case WHERE:
      return _extractListModel.isDataObject(row.getDBObject());
    case TYPE:
    case OWNER:
    case NAME:
    default:
      return false;
    }
  }

  /**
   * Checkbox columns expect Boolean values and WHERE expects a String; another type raises
   * ClassCastException.
   */
  @Override
  protected void setValueAt(Object value, ExtractObject row, int col)
  {
    switch (col)
    {
    case INCLUDE: // include or exclude a row from the script
      row.isPreSelected(((Boolean)value).booleanValue());
      // Including or excluding a row can change the toolbar state, so buttons and the include
      // header are recomputed.
      handleButtons();
      handleIncludeCheckBoxHeader();
      break;
    case DDL:
      // Sets both the selected and the extract metadata flags, because the DDL renderer and header
      // read isExtractMetaData.
      row.isSelectedMetaData((Boolean)value);
      row.isExtractMetaData(((Boolean)value).booleanValue());
      handleDDLCheckBoxHeader();
      break;
    case DATA:
      // Values for rows that are not data objects are ignored, so a DATA header click leaves those
      // rows unchanged.
      if (_extractListModel.isDataObject(row.getDBObject())){
        row.isSelectedData(((Boolean)value).booleanValue());
        row.isExtractData(((Boolean)value).booleanValue());
        row.isDataObject(true);
        handleDataCheckBoxHeader();
      }
      break;
    case WHERE:
      // Stores the string from CustomCellEditor.getCellEditorValue, which is never null.
      row.setWhere((String)value);
    case TYPE:
    case OWNER:
    case NAME:
    default:
    }
  }

  /**
   * Linear scan by URL equality that returns the first matching index or -1. The url must not be
   * null, because equals is called on it.
   */
  public int rowExists(URL url)
  {
    List<ExtractObject> list = getRowList();

    for (int i = 0; i < list.size(); i++)
    {
      if (url.equals(list.get(i).getUrl()))
      {
        return i;
      }
    }

    return -1;
  }

  /**
   * Same scan as rowExists, but returns the row itself or null.
   */
  public ExtractObject getRow(URL url)
  {
    List<ExtractObject> list = getRowList();

    for (int i = 0; i < list.size(); i++)
    {
      if (url.equals(list.get(i).getUrl()))
      {
        return list.get(i);
      }
    }

    return null;
  }

  /**
   * Builds a row that exists in the source, with DDL extract on and selected and the row included.
   * If the row is already listed, nothing is added or refreshed. Both paths return list 0 of the
   * extract list model.
   */
  public List<ExtractObject> addRow(DBObject dbObject,String connName)
  {
    // The superclass addRow takes a row array, and this model keeps the whole ExtractObject in its
    // single slot.
    Object row[] = new Object[1];
    ExtractObject rowObject = new ExtractObject(dbObject, _extractListModel);
    rowObject.setSourceConnName(connName);
    rowObject.isExistsSource(true);
    rowObject.isExtractMetaData(true);
    rowObject.isSelectedMetaData(true);
    rowObject.isPreSelected(true);
    if (rowObject.isInList(getRowList()))
    {
      return _extractListModel.getList(0);
    }
    row[0] = rowObject;
    // Only a newly added row reaches here, so the model and delete button are enabled and all
    // three header states are recomputed.
    super.addRow(row);
    DbCartController.getInstance().setModelEnable(true);
    DbCartController.getInstance().toggleToolbar();
    _toolbar.setDeleteEnabled(true);
    handleIncludeCheckBoxHeader();
    handleDDLCheckBoxHeader();
    handleDataCheckBoxHeader();
    return _extractListModel.getList(0);
  }

  /**
   * Disables the model when the last row goes; handleButtons then recomputes the enabled state
   * from whatever rows remain.
   */
  public void removeRow(int rowIndex)
  {
    super.removeRow(rowIndex);
    if (_rowList.isEmpty())
    {
      DbCartController.getInstance().setModelEnable(false);
      DbCartController.getInstance().toggleToolbar();
    }
    handleButtons();
    handleIncludeCheckBoxHeader();
    handleDDLCheckBoxHeader();
    handleDataCheckBoxHeader();
  }

  /**
   * After clearing, handleButtons finds no rows and leaves the model disabled; all headers become
   * FALSE.
   */
  public void removeAll()
  {
    super.removeAll();
    DbCartController.getInstance().setModelEnable(false);
    DbCartController.getInstance().toggleToolbar();
    handleButtons();
    handleIncludeCheckBoxHeader();
    handleDDLCheckBoxHeader();
    handleDataCheckBoxHeader();
  }
  public boolean isEmpty()
  {
    return _rowList.isEmpty();
  }
  /**
   * Returns a new list of the rows marked for inclusion, in row order.
   */
  public ArrayList<ExtractObject> getIncludedRows()
  {
    ArrayList<ExtractObject> ret = new ArrayList<ExtractObject>();
    for (ExtractObject o : _rowList)
    {
      if(o.isPreSelected())
          ret.add(o);
    }
    return ret;
  }
  /**
   * Returns a new list of rows of type 0, the rows URLCellRenderer shows as database objects; file
   * rows from getFileWithDialog are built with type 1.
   */
  public ArrayList<ExtractObject> getDBORows()
  {
      ArrayList<ExtractObject> ret = new ArrayList<ExtractObject>();
      for (ExtractObject o : _rowList)
      {
          if(o.getType() == 0)
              ret.add(o);
      }
      return ret;
  }

  /**
   * Turns a row URL into per-column text: type 0 rows use the database URL parts, and other rows
   * are shown as files.
   */
  class URLCellRenderer extends DefaultTableCellRenderer
  {
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int rowIndex, int vColIndex)
    {
      // Values that are not URLs fall back to their toString text, and null stays null, which the
      // default renderer paints as empty.
      String str = null == value ? null : value.toString();

      String toolTip = null;

      if (null != value)
      {
        if (value instanceof URL)
        {
          URL url = (URL)value;
          if (_rowList.get(rowIndex).getType() == 0) {
              if (vColIndex == OWNER)
              {
                // OWNER shows the schema from the URL when it is non-empty, and otherwise the user
                // property of the URL's connection.
                String connectionName = DBURLFormatHelper.getConnectionName(url);
                String userLogin =
                  null == connectionName ? null : Connections.getInstance().getConnectionInfo(connectionName).getProperty("user");
                String schema = DBURLFormatHelper.getSchema(url);
                if (null != schema && schema.length() > 0)
                  str = schema;
                else
                  str = userLogin;
              }
              else if (vColIndex == TYPE)
              {
                str = DBURLFormatHelper.getBaseType(url);
              }
              else
              {
                str = DBURLFormatHelper.getName(url);
              }
          } else {
              // File rows have no owner, show the localized file label as type, and show the URL's
              // file part as name.
              if (vColIndex == OWNER)
              {
                str = "";
              }
              else if (vColIndex == TYPE)
              {
                str = DbCartAddinArb.getString("FILE_TYPE");
              }
              else
              {
                  str = url.getFile();
              }
          }
        }
      }

      return super.getTableCellRendererComponent(table, str, isSelected, hasFocus, rowIndex,
                                                 vColIndex);
    }
  }

  /**
   * Edits WHERE cells through a modal predicate dialog opened from a button; the cell itself shows
   * a read-only label with the current text.
   */
  class CustomCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    private static final long serialVersionUID = 1L;
    JTable _table;
    ExtractObject _dataObject;
    Object _value;
    int _rowIndex;
    int _vColIndex;
    PredicatePanel _whereEditor;
    JButton _editButton;

    /**
     * Saves the table, row, column and row object that handleEdit uses later, and builds a new
     * button and panel on each call.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int rowIndex, int vColIndex)
    {
      _table = table;
      _value = value;
      _rowIndex = rowIndex;
      _vColIndex = vColIndex;
      ListTableModel<ExtractObject> model = (ListTableModel<ExtractObject>)table.getModel();
      _dataObject = model.getRowList().get(rowIndex);
      _editButton = new JButton(OracleIcons.getIcon("edit.png"));
      _editButton.setMargin(new Insets(2, 2, 2, 2));
      _editButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent actionEvent)
        {
          handleEdit();
        }
      });
      // Passing requestFocus to the button lets keyboard focus land on it when the table
      // surrenders focus.
      JPanel panel = new JPanel(new BorderLayout())
      {
        private static final long serialVersionUID = 1L;

        public void requestFocus()
        {
          _editButton.requestFocus();
        }
      };
      panel.setName("CustomCellEditor.Panel" + vColIndex);
      // The value is cast to String; WHERE values are Strings, with "" for rows that are not data
      // objects.
      panel.add("Center", new JLabel((String)value));
      panel.add("East", _editButton);
      _editButton.setName("CustomCellEditor.EditButton" + vColIndex);
      return panel;
    }

    /**
     * Acts only on the WHERE column and does nothing for the others.
     */
    private void handleEdit()
    {

      if (_vColIndex == WHERE)
      {
    	// The panel starts from the row object and the WHERE text currently held in the model.
    	_whereEditor = new PredicatePanel( _dataObject, (String)_table.getModel().getValueAt(_rowIndex, _vColIndex), false);
    	HelpSystem.getHelpSystem().registerTopic(_whereEditor, "f1_idedexporttabledata_html");
        _whereEditor.setVerticalDisplay(false);
        // On OK, the panel's table is copied into the row and its text becomes the editor value.
        // stopCellEditing then makes JTable read getCellEditorValue and call setValueAt, which
        // stores it with setWhere. Cancel leaves the WHERE text unchanged.
        if (WizardLauncher.runDialog(getDialog(_whereEditor,
                ExtractResources.getString("EO_TITLE_WHERE"))))
        {
          _dataObject.setTable(_whereEditor.getTable());
          _value = _whereEditor.toString();
          stopCellEditing();
        }
        else
        {
          cancelCellEditing();
        }

        // Focus goes back to the table on a later event-queue pass, after the dialog has closed.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            if (_table.isVisible())
            {
              _table.requestFocusInWindow();
            }
          }
        });
      }
    }

    /**
     * Wraps the component in a resizable one-page dialog with OK enabled from the start.
     */
    private JEWTDialog getDialog(Component component, String title)
    {
      JEWTDialog d =
        OnePageWizardDialogFactory.createJEWTDialog(component, null, title, 5);
      d.setResizable(true);
      d.setOKButtonEnabled(true);
      return d;
    }

    /**
     * Null becomes "" so that setValueAt never stores a null WHERE.
     */
    public Object getCellEditorValue()
    {
      return _value == null ? "" : _value;
    }
  }

  /**
   * Reuses the table's default renderer for the column class, which must be a JCheckBox (the
   * Boolean default). It then sets the checkbox from isPreSelected and disables it when neither
   * DDL nor data is extracted.
   */
  class IncludeCheckBoxRenderer
    extends DefaultTableCellRenderer
  {
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int rowIndex, int vColIndex)
    {
      ListTableModel<ExtractObject> model = (ListTableModel<ExtractObject>)table.getModel();
      // rowIndex is used directly as the index into the model's row list.
      ExtractObject rowObject = model.getRowList().get(rowIndex);
      Component renderer =
        table.getDefaultRenderer(table.getColumnClass(vColIndex)).getTableCellRendererComponent(table,
                                                                                                value,
                                                                                                isSelected,
                                                                                                hasFocus,
                                                                                                rowIndex,
                                                                                                vColIndex);
      
      ((JCheckBox)renderer).setSelected(rowObject.isPreSelected());
      ((JCheckBox)renderer).setEnabled(rowObject.isExtractMetaData() || rowObject.isExtractData());
      return renderer;
    }
  }
  
  /**
   * Shows the DDL flag from isExtractMetaData and reruns handleButtons on every paint, so the
   * toolbar follows the current flags.
   */
  class DdlCheckBoxRenderer
    extends DefaultTableCellRenderer
  {
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int rowIndex, int vColIndex)
    {
      ListTableModel<ExtractObject> model = (ListTableModel<ExtractObject>)table.getModel();
      ExtractObject rowObject = model.getRowList().get(rowIndex);
      Component renderer =
        table.getDefaultRenderer(table.getColumnClass(vColIndex)).getTableCellRendererComponent(table,
                                                                                                value,
                                                                                                isSelected,
                                                                                                hasFocus,
                                                                                                rowIndex,
                                                                                                vColIndex);
      
      ((JCheckBox)renderer).setSelected(rowObject.isExtractMetaData());
      
      handleButtons();
      return renderer;
    }
  }
  
  /**
   * Rows that are not data objects get the checkbox hidden and a blank label returned in its
   * place, so the cell looks empty.
   */
  class DataCheckBoxRenderer
    extends DefaultTableCellRenderer
  {
    private static final long serialVersionUID = 1L;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int rowIndex, int vColIndex)
    {
      ListTableModel<ExtractObject> model = (ListTableModel<ExtractObject>)table.getModel();
      ExtractObject rowObject = model.getRowList().get(rowIndex);
      Component renderer =
        table.getDefaultRenderer(table.getColumnClass(vColIndex)).getTableCellRendererComponent(table,
                                                                                                value,
                                                                                                isSelected,
                                                                                                hasFocus,
                                                                                                rowIndex,
                                                                                                vColIndex);
      
      if(!_extractListModel.isDataObject(rowObject.getDBObject())){
        renderer.setVisible(false);
        renderer = new JLabel();
      }
      handleButtons();
      return renderer;
    }
  }

  /**
   * A tri-state checkbox that paints itself as a column header and turns single clicks on that
   * column into writes to every row. Users cannot choose PARTIAL; the handle*CheckBoxHeader
   * methods set it when the rows are mixed.
   */
  class CheckBoxHeader
    extends TriStateCheckBox
    implements TableCellRenderer, MouseListener
  {
    protected CheckBoxHeader rendererComponent;
    /**
     * View column index recorded on each render; handleClickEvent compares clicks against it.
     */
    protected int column;
    protected boolean mousePressed = false;
    String colName;

    public CheckBoxHeader(String colName)
    {
      rendererComponent = this;
      this.colName = colName;
      // Stops a click from moving the box into the PARTIAL state.
      setCanUserSetPartial(false);
      setDirection(true);
    }

    /**
     * Copies the header's colours, font and border so the checkbox looks like an ordinary header
     * cell, and records which view column it is painting.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
      JTableHeader header = table.getTableHeader();
      setForeground(header.getForeground());
      setBackground(header.getBackground());
      setBorderPainted(true);
      setBorder(header.getBorder());
      setFont(header.getFont());
      // Replaces the border set just above with the look-and-feel header cell border.
      setBorder(UIManager.getBorder("TableHeader.cellBorder"));
      setColumn(column);
      rendererComponent.setText(colName);
      rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
      rendererComponent.setEnabled(true);
      return rendererComponent;
    }

    protected void setColumn(int column)
    {
      this.column = column;
    }

    public int getColumn()
    {
      return column;
    }

    /**
     * Finds the view and model columns under the click's x position. It acts only on a single
     * click in this box's own column that maps to a model column. After doClick toggles the box,
     * FALSE clears every row and any other state sets every row.
     */
    protected void handleClickEvent(MouseEvent e)
    {
      JTableHeader header = (JTableHeader)e.getSource();
      JTable tableView = header.getTable();
      TableColumnModel columnModel = tableView.getColumnModel();
      int viewColumn = columnModel.getColumnIndexAtX(e.getX());
      int modelColumn = tableView.convertColumnIndexToModel(viewColumn);
      if (viewColumn == this.column && e.getClickCount() == 1 && modelColumn != -1)
      {
        doClick();
        boolean isAllSelected = true;
        if(rendererComponent.getState().equals(TriStateCheckBox.State.FALSE))
        {
          isAllSelected = false;
        }
        int rc = _table.getRowCount();
        for (int i = 0; i < rc; i++)
        {
          // Each write goes through this model's setValueAt, so the matching header is recomputed
          // from the rows. For example, setting DATA on two data tables and one view leaves the
          // view untouched and the header TRUE.
          _table.getModel().setValueAt(isAllSelected, i, modelColumn);
        }
      }
    }

    /**
     * The header is repainted so the toggled state shows at once.
     */
    public void mouseClicked(MouseEvent e)
    {
      handleClickEvent(e);
      JTableHeader header = (JTableHeader)e.getSource();
      header.repaint();
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }
  }

  public void setToolbar(TableToolbar toolbar)
  {
    _toolbar = toolbar;
  }

  /**
   * Asks for a script path starting from the configured EXPORTDIR. On OK it appends a file row
   * built with type 1 and marked as a selected file; on cancel it clears _fileString.
   */
  public void getFileWithDialog()
  {
    String title = DbCartAddinArb.getString("FILEDIALOGTITLE");
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    DBConfig dbconfig = DBConfig.getInstance();
    String lastPath = dbconfig.getString("EXPORTDIR");
    FilePathActionControl fPAC =
      new FilePathActionControl(DBCartReorderableTableModel.SCRIPT_FILE_PATH,
                                DbCartAddinArb.getString("SCRIPT_FILE"), lastPath, 0);
    panel.add(fPAC.getUI(), BorderLayout.CENTER);
    panel.setBackground(UIManager.getColor("EWTDialog.background"));
    _dialog =
      OnePageWizardDialogFactory.createJEWTDialog(panel, null, title, 7);
    _dialog.setOKButtonEnabled(true);
    if (WizardLauncher.runDialog(_dialog))
    {
      _fileString = fPAC.getValue().get();
      ExtractObject fileRow = new ExtractObject(1, _extractListModel);
      // If the path cannot become a URL, the row is still added without its URL set.
      try {
        fileRow.setUrl(new File(_fileString).toURI().toURL());
      } catch (MalformedURLException e) {}
      fileRow.isSelectedFile(true);
      // Calls the superclass addRow directly, so the duplicate check, toolbar update and header
      // refresh in this class's addRow do not run.
      super.addRow(new Object[] { fileRow });
    }
    else
    {
      _fileString = null;
    }
  }

  /**
   * Checks the rows that the extract list model returns for this filter. Any such row enables
   * delete, and the first one extracting DDL or data enables the model and returns. If none does,
   * the model is disabled. For example, rows with all flags off followed by one with DDL on end up
   * enabled.
   */
  private void handleButtons()
  {

    for (ExtractObject o : _extractListModel.getList(_rowList, new int[]{107}))
    {
            _toolbar.setDeleteEnabled(true);
            if(o.isExtractMetaData() || o.isExtractData()){
              DbCartController.getInstance().setModelEnable(true);
              DbCartController.getInstance().toggleToolbar();
              return;
            }
    }

    DbCartController.getInstance().setModelEnable(false);
    DbCartController.getInstance().toggleToolbar();
  }

  /**
   * Example: 3 rows with 2 included gives PARTIAL, 3 of 3 gives TRUE. An empty list gives FALSE.
   */
  private void handleIncludeCheckBoxHeader()
  {
    // all stays true when no row is seen, so TRUE also needs any.
    boolean all = true;
    boolean any = false;
    for(ExtractObject rowObject: _rowList)
    {
      if (rowObject.isPreSelected())
      {
        any = true;
      }
      else
      {
        all = false;
      } 
    }
    
    if(all &&  any)
    {
      _includeCheckBoxHeader.setState(TriStateCheckBox.State.TRUE);
    }
    else if(any)
    {
      _includeCheckBoxHeader.setState(TriStateCheckBox.State.PARTIAL);
    }
    else
    {
      _includeCheckBoxHeader.setState(TriStateCheckBox.State.FALSE);
    }
    // Needs _table, so setTable must come first.
    _table.getTableHeader().repaint();
  }
  
  /**
   * Counts only data objects. For example, table A with data on, table B with data off and a view
   * give PARTIAL, and turning B on gives TRUE even though the view has no data flag.
   */
  public void handleDataCheckBoxHeader()
  {
    boolean all = true;
    boolean any = false;
    for(ExtractObject rowObject: _rowList)
    {
      if(_extractListModel.isDataObject(rowObject.getDBObject())){
        if (rowObject.isSelectedData())
        {
          any = true;
        }
        else
        {
          all = false;
        } 
      }
    }
    
    if(all &&  any)
    {
      _dataCheckBoxHeader.setState(TriStateCheckBox.State.TRUE);
    }
    else if(any)
    {
      _dataCheckBoxHeader.setState(TriStateCheckBox.State.PARTIAL);
    }
    else
    {
      _dataCheckBoxHeader.setState(TriStateCheckBox.State.FALSE);
    }
    _table.getTableHeader().repaint();
  }
  
  /**
   * Counts every row by isExtractMetaData; for example, 2 of 3 rows with DDL on gives PARTIAL and
   * none gives FALSE.
   */
  public void handleDDLCheckBoxHeader()
  {
    boolean all = true;
    boolean any = false;
    for(ExtractObject rowObject: _rowList)
    {
      if (rowObject.isExtractMetaData())
      {
        any = true;
      }
      else
      {
        all = false;
      } 
    }
    
    if(all &&  any)
    {
      _ddlCheckBoxHeader.setState(TriStateCheckBox.State.TRUE);
    }
    else if(any)
    {
      _ddlCheckBoxHeader.setState(TriStateCheckBox.State.PARTIAL);
    }
    else
    {
      _ddlCheckBoxHeader.setState(TriStateCheckBox.State.FALSE);
    }
    _table.getTableHeader().repaint();
  }
  
}
