// Stand-in for the IDE's extract list model: numbered lists of extract rows and the rule for
// which objects carry data (tables).
package oracle.dbtools.raptor.extract.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dbtools.raptor.utils.DBObject;

public class ExtractListModel {
	/** The type code that getList(rows, types) reads as "rows of every type". */
	public static final int ALL_TYPES = 107;
	private final Map<Integer, List<ExtractObject>> _lists = new HashMap<Integer, List<ExtractObject>>();

	public List<ExtractObject> getList(int index) {
		return _lists.computeIfAbsent(index, i -> new ArrayList<ExtractObject>());
	}

	/** The rows whose type is one of types, or every row when types holds ALL_TYPES. */
	public List<ExtractObject> getList(List<ExtractObject> rows, int[] types) {
		List<ExtractObject> list = new ArrayList<ExtractObject>();
		for (ExtractObject row : rows) {
			for (int type : types) {
				if (type == ALL_TYPES || type == row.getType()) {
					list.add(row);
					break;
				}
			}
		}
		return list;
	}

	public boolean isDataObject(DBObject dbObject) {
		return dbObject != null && "TABLE".equals(dbObject.getObjectType());
	}
}
