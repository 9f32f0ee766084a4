// Stand-in for LiteOrm (com.litesuits:orm), which no registry serves: the kind of a @Mapping.
package com.litesuits.orm.db.enums;

public enum Relation {
    OneToMany
}
