// Stand-in for the IDE's extract row: a database object (type 0) or a script file (other types)
// with the flags that say what to extract from it.
package oracle.dbtools.raptor.extract.models;

import java.net.URL;
import java.util.List;

import oracle.dbtools.raptor.utils.DBObject;

public class ExtractObject {
	private final int _type;
	private final DBObject _dbObject;
	private URL _url;
	private String _sourceConnName;
	private String _where = "";
	private String _table;
	private boolean _existsSource;
	private boolean _preSelected;
	private boolean _extractMetaData;
	private boolean _selectedMetaData;
	private boolean _extractData;
	private boolean _selectedData;
	private boolean _dataObject;
	private boolean _selectedFile;

	public ExtractObject(DBObject dbObject, ExtractListModel model) {
		_type = 0;
		_dbObject = dbObject;
		_url = dbObject.getURL();
		_dataObject = model.isDataObject(dbObject);
	}

	/**
	 * A file row ignores the model and keeps a null URL until setUrl is called, so isInList is
	 * false for it until then.
	 */
	public ExtractObject(int type, ExtractListModel model) {
		_type = type;
		_dbObject = null;
	}

	public int getType() {
		return _type;
	}

	public DBObject getDBObject() {
		return _dbObject;
	}

	public URL getUrl() {
		return _url;
	}

	public void setUrl(URL url) {
		_url = url;
	}

	/** True when a row in the list has the same URL. */
	public boolean isInList(List<ExtractObject> list) {
		for (ExtractObject o : list) {
			if (_url != null && _url.equals(o.getUrl())) {
				return true;
			}
		}
		return false;
	}

	public String getSourceConnName() {
		return _sourceConnName;
	}

	public void setSourceConnName(String name) {
		_sourceConnName = name;
	}

	public String getWhere() {
		return _where;
	}

	public void setWhere(String where) {
		_where = where == null ? "" : where;
	}

	public String getTable() {
		return _table;
	}

	public void setTable(String table) {
		_table = table;
	}

	public void isExistsSource(boolean b) {
		_existsSource = b;
	}

	/** A file row counts as pre-selected when its file is selected. */
	public boolean isPreSelected() {
		// A file row keeps its pre-selection in the selected-file flag, so isPreSelected(b) and
		// isSelectedFile(b) set the same field.
		return _type == 0 ? _preSelected : _selectedFile;
	}

	public void isPreSelected(boolean b) {
		if (_type == 0) {
			_preSelected = b;
		} else {
			_selectedFile = b;
		}
	}

	public boolean isExtractMetaData() {
		return _extractMetaData;
	}

	public void isExtractMetaData(boolean b) {
		_extractMetaData = b;
	}

	public boolean isSelectedMetaData() {
		return _selectedMetaData;
	}

	public void isSelectedMetaData(boolean b) {
		_selectedMetaData = b;
	}

	public boolean isExtractData() {
		return _extractData;
	}

	public void isExtractData(boolean b) {
		_extractData = b;
	}

	public boolean isSelectedData() {
		return _selectedData;
	}

	public void isSelectedData(boolean b) {
		_selectedData = b;
	}

	public void isDataObject(boolean b) {
		_dataObject = b;
	}

	public boolean isSelectedFile() {
		return _selectedFile;
	}

	public void isSelectedFile(boolean b) {
		_selectedFile = b;
	}
}
