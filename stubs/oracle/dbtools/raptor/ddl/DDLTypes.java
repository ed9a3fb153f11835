// Stand-in for the IDE's list of object types it can generate DDL for; the APEX types count only
// when their flags are set.
package oracle.dbtools.raptor.ddl;

import java.util.Arrays;
import java.util.List;

public class DDLTypes {
	private static final List<String> TYPES = Arrays.asList("TABLE", "VIEW", "INDEX", "SEQUENCE", "SYNONYM",
	                                                        "PROCEDURE", "FUNCTION", "PACKAGE", "TRIGGER", "TYPE");
	private boolean _apex;
	private boolean _apexPage;
	private boolean _showApex;
	private boolean _showApexPage;

	public void setApex(boolean apex) {
		_apex = apex;
	}

	public void setApexPage(boolean apexPage) {
		_apexPage = apexPage;
	}

	public void setShowApex(boolean showApex) {
		_showApex = showApex;
	}

	public void setShowApexPage(boolean showApexPage) {
		_showApexPage = showApexPage;
	}

	public boolean isSupportedType(String type) {
		return TYPES.contains(type) || (_apex && _showApex && "APEX".equals(type))
			|| (_apexPage && _showApexPage && "APEX_PAGE".equals(type));
	}
}
