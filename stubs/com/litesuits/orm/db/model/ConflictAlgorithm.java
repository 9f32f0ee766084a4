// Stand-in for LiteOrm (com.litesuits:orm), which no registry serves: what a write does when it
// clashes with a stored row on a key or UNIQUE column. Abort refuses the write; Replace removes the
// stored row first.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    Abort, Replace
}
