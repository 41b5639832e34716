/*
 * Reads a single row through the context's "dataSource" bean and hands callers one '@@'-joined
 * string instead of a result set. Failures are printed and turned into "".
 */
package cn.garranor.util;

import com.seeyon.ctp.common.AppContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

/**
 * Runs SQL on the OA's own database (the host's "dataSource" bean).
 */
public class CommonSqlForV5 {

	/**
	 * The first row's columns joined with "@@", a NULL column read as "null"; "" when there is no
	 * row or the query fails.
	 */
	public static String exeQuery(String sql) {
		String result = "";
		DataSource dataSource = (DataSource) AppContext.getBean("dataSource");
		try {
			Connection conn = dataSource.getConnection();
			try {
				Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(sql);
				if (rs.next()) {
					int columns = rs.getMetaData().getColumnCount();
					for (int i = 1; i <= columns; i++) {
						// Columns are 1-based, and the separator goes before every column but the
						// first, so a row (a, NULL, c) gives "a@@null@@c".
						result = result + (i > 1 ? "@@" : "") + rs.getString(i);
					}
				}
			} finally {
				// The connection is closed in finally, so it is released even when createStatement
				// or executeQuery throws.
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
}
