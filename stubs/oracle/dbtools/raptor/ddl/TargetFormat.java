// Stand-in for the IDE's export target: the save-as path, by default cart.sql in the export folder.
package oracle.dbtools.raptor.ddl;

import java.io.File;

import oracle.dbtools.raptor.config.DBConfig;

public class TargetFormat {
	private int _saveAsType;
	private String _saveAs;

	public TargetFormat(int format, int usage) {
	}

	public void setSaveAsType(int saveAsType) {
		_saveAsType = saveAsType;
	}

	public void setSaveAs(String saveAs) {
		_saveAs = saveAs;
	}

	public String getDefaultSaveAs() {
		return new File(DBConfig.getInstance().getString("EXPORTDIR"), "cart.sql").getPath();
	}
}
