/*
 * Adapts DbTable for entity tables: the record that DbTable asks for while it is being constructed
 * comes from createEntity, so createEntity runs before this subclass's own fields are set.
 */
package com.lib.fram.database;

/**
 * DbTable under the names the BaseEntity tables use: createEntity = createRecord. The table's
 * database is the one its entity is bound to.
 */
public abstract class BaseDao extends DbTable {

    public BaseDao() {
        super();
    }

    public abstract DbEntity createEntity();

    @Override
    public DbRecord createRecord() {
        return createEntity();
    }

    /** Empties the table. */
    public boolean deleteAll() {
        return clearTable();
    }
}
