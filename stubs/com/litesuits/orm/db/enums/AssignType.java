// Stand-in for LiteOrm (com.litesuits:orm), which no registry serves: who assigns a primary key.
// AUTO_INCREMENT: the database, when the field is 0 or null; BY_MYSELF: the code.
package com.litesuits.orm.db.enums;

public enum AssignType {
    AUTO_INCREMENT, BY_MYSELF
}
