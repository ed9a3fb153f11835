// Stand-in for the IDE's extract engine: DDL from the JDBC metadata and INSERT statements from
// the rows a SELECT with the row's WHERE filter returns.
package oracle.dbtools.raptor.extract;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds DDL only for TABLE and VIEW. Tables come from the JDBC metadata and views from
 * INFORMATION_SCHEMA.VIEWS, and any other type throws SQLException. getData writes numbers bare
 * and nulls as NULL. All other values are quoted text with their single quotes doubled, so dates
 * and binary values come out as their toString.
 */
public class Extractor {
	public static String quote(String schema, String name) {
		return "\"" + schema.replace("\"", "\"\"") + "\".\"" + name.replace("\"", "\"\"") + "\"";
	}

	/** CREATE statement of a table or view; with replace a DROP comes first, else IF NOT EXISTS. */
	public static String getDDL(Connection conn, String schema, String type, String name, boolean replace) throws SQLException {
		String object = quote(schema, name);
		StringBuilder ddl = new StringBuilder();
		if (replace) {
			ddl.append("DROP ").append(type).append(" IF EXISTS ").append(object).append(" CASCADE;\n");
		}
		ddl.append("CREATE ").append(type).append(replace ? " " : " IF NOT EXISTS ").append(object);
		if ("TABLE".equals(type)) {
			ddl.append(" (\n").append(String.join(",\n", tableParts(conn.getMetaData(), schema, name))).append("\n);\n");
		} else if ("VIEW".equals(type)) {
			try (PreparedStatement ps = conn.prepareStatement(
				"SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?")) {
				ps.setString(1, schema);
				ps.setString(2, name);
				try (ResultSet rs = ps.executeQuery()) {
					if (!rs.next()) {
						throw new SQLException("View not found: " + object);
					}
					ddl.append(" AS\n").append(rs.getString(1).trim()).append(";\n");
				}
			}
		} else {
			throw new SQLException("No DDL for " + type + " " + object);
		}
		return ddl.toString();
	}

	private static List<String> tableParts(DatabaseMetaData md, String schema, String name) throws SQLException {
		List<String> parts = new ArrayList<String>();
		try (ResultSet rs = md.getColumns(null, schema, name, null)) {
			while (rs.next()) {
				String type = rs.getString("TYPE_NAME");
				if (type.contains("CHAR")) {
					type += "(" + rs.getInt("COLUMN_SIZE") + ")";
				} else if (type.equals("NUMERIC") || type.equals("DECIMAL")) {
					type += "(" + rs.getInt("COLUMN_SIZE") + "," + rs.getInt("DECIMAL_DIGITS") + ")";
				}
				parts.add("  \"" + rs.getString("COLUMN_NAME") + "\" " + type
				          + (rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? " NOT NULL" : ""));
			}
		}
		if (parts.isEmpty()) {
			throw new SQLException("Table not found: " + quote(schema, name));
		}
		List<String> keys = new ArrayList<String>();
		try (ResultSet rs = md.getPrimaryKeys(null, schema, name)) {
			while (rs.next()) {
				keys.add("\"" + rs.getString("COLUMN_NAME") + "\"");
			}
		}
		if (!keys.isEmpty()) {
			parts.add("  PRIMARY KEY (" + String.join(", ", keys) + ")");
		}
		try (ResultSet rs = md.getImportedKeys(null, schema, name)) {
			while (rs.next()) {
				parts.add("  FOREIGN KEY (\"" + rs.getString("FKCOLUMN_NAME") + "\") REFERENCES "
				          + quote(rs.getString("PKTABLE_SCHEM"), rs.getString("PKTABLE_NAME")) + " (\"" + rs.getString("PKCOLUMN_NAME") + "\")");
			}
		}
		return parts;
	}

	/** One INSERT per row of the table that the WHERE filter, when given, keeps. */
	public static String getData(Connection conn, String schema, String name, String where) throws SQLException {
		String object = quote(schema, name);
		StringBuilder data = new StringBuilder();
		try (Statement st = conn.createStatement();
		     ResultSet rs = st.executeQuery("SELECT * FROM " + object + (where == null || where.trim().isEmpty() ? "" : " WHERE " + where))) {
			ResultSetMetaData md = rs.getMetaData();
			List<String> columns = new ArrayList<String>();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				columns.add("\"" + md.getColumnName(i) + "\"");
			}
			while (rs.next()) {
				List<String> values = new ArrayList<String>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					Object value = rs.getObject(i);
					values.add(value == null ? "NULL" : value instanceof Number ? value.toString()
					           : "'" + value.toString().replace("'", "''") + "'");
				}
				data.append("INSERT INTO ").append(object).append(" (").append(String.join(", ", columns))
				    .append(") VALUES (").append(String.join(", ", values)).append(");\n");
			}
		}
		return data.toString();
	}
}
