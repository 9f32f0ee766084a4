// Stand-in for LiteOrm (com.litesuits:orm), which no registry serves: a WHERE clause with '?'
// placeholders and its arguments, on the table of the given entity class.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
    private final Class<?> tableClass;
    private final String where;
    private final String[] args;

    public WhereBuilder(Class<?> tableClass, String where, Object[] whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        if (whereArgs == null) {
            args = null;
        } else {
            args = new String[whereArgs.length];
            for (int i = 0; i < whereArgs.length; i++) {
                args[i] = String.valueOf(whereArgs[i]);
            }
        }
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return args;
    }
}
