/*
 * The user database over JDBC: start() reads the participants, groups, roles and departments and
 * the memberships between them from the tables that SchemaContext names; create and remove write
 * through to those tables.
 */
package com.bellalio.workflow.store.spi;

import com.bellalio.commons.store.ConnUtils;
import com.bellalio.workflow.wfmc.pm.DepartmentImpl;
import com.bellalio.workflow.wfmc.pm.GroupImpl;
import com.bellalio.workflow.wfmc.pm.ParticipantImpl;
import com.bellalio.workflow.wfmc.pm.RoleImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import workflow.WorkflowException;
import workflow.store.SchemaContext;
import workflow.store.spi.AbstractDatabase;
import workflow.store.spi.SpiUserDatabase;
import workflow.wfmc.pm.Department;
import workflow.wfmc.pm.Group;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.pm.Role;
import workflow.wfmc.xpdl.XPDLElement;

/**
 * Every element is kept in four in-memory maps keyed by UUID; the get and find methods read only
 * those maps, and only start(), create and remove touch the tables.
 */
public class SpiUserDatabaseImpl extends AbstractDatabase implements SpiUserDatabase {

    /**
     * LinkedHashMap keeps elements in the order they were loaded and then created, and the get
     * methods iterate in that order.
     */
    private Map participants = new LinkedHashMap();
    private Map groups = new LinkedHashMap();
    private Map roles = new LinkedHashMap();
    private Map departments = new LinkedHashMap();

    public synchronized void start() throws WorkflowException {
        // Taken before super.start(), so only the call that finds the database not yet opened
        // reads the tables; start() on an open database returns at once.
        boolean load = !opened;
        super.start();
        if (!load)
            return;
        try {
            // Groups, roles and departments load before users, and users before the link tables,
            // because each link row is resolved through the find methods and needs both ends
            // already in the maps.
            for (Iterator it = query("SELECT vc_uuid,vc_name,vc_description FROM " + table(SchemaContext.SCHEMA_GROUP)).iterator(); it.hasNext();) {
                // Row slots follow the SELECT column order: uuid, name, description.
                String[] row = (String[]) it.next();
                groups.put(row[0], new GroupImpl(this, row[0], row[1], row[2]));
            }
            for (Iterator it = query("SELECT vc_uuid,vc_name,vc_description FROM " + table(SchemaContext.SCHEMA_ROLE)).iterator(); it.hasNext();) {
                String[] row = (String[]) it.next();
                roles.put(row[0], new RoleImpl(this, row[0], row[1], row[2]));
            }
            for (Iterator it = query("SELECT vc_uuid,vc_name,vc_description FROM " + table(SchemaContext.SCHEMA_DEPARTMENT)).iterator(); it.hasNext();) {
                String[] row = (String[]) it.next();
                departments.put(row[0], new DepartmentImpl(this, row[0], row[1], row[2]));
            }
            for (Iterator it = query("SELECT vc_uuid,vc_name,vc_password,vc_fullname,vc_description FROM " + table(SchemaContext.SCHEMA_USER)).iterator(); it.hasNext();) {
                String[] row = (String[]) it.next();
                // Columns reach ParticipantImpl in SELECT order: uuid, name, password, full name,
                // description.
                participants.put(row[0], new ParticipantImpl(this, row[0], row[1], row[2], row[3], row[4]));
            }
            for (Iterator it = query("SELECT vc_userid,vc_groupid FROM " + table(SchemaContext.SCHEMA_USER_GROUP)).iterator(); it.hasNext();) {
                String[] row = (String[]) it.next();
                Participant participant = findParticipant(row[0]);
                // A link row naming a user or group id that was not loaded is skipped rather than
                // treated as an error.
                if (participant != null && findGroup(row[1]) != null)
                    participant.addGroup(findGroup(row[1]));
            }
            for (Iterator it = query("SELECT vc_userid,vc_roleid FROM " + table(SchemaContext.SCHEMA_USER_ROLE)).iterator(); it.hasNext();) {
                String[] row = (String[]) it.next();
                Participant participant = findParticipant(row[0]);
                if (participant != null && findRole(row[1]) != null)
                    participant.addRole(findRole(row[1]));
            }
            for (Iterator it = query("SELECT vc_userid,vc_departmentid FROM " + table(SchemaContext.SCHEMA_USER_DEPARTMENT)).iterator(); it.hasNext();) {
                String[] row = (String[]) it.next();
                Participant participant = findParticipant(row[0]);
                if (participant != null && findDepartment(row[1]) != null)
                    participant.addDepartment(findDepartment(row[1]));
            }
        } catch (SQLException e) {
            // Resetting opened and the count lets the next start() see load as true and read
            // again; the maps keep what was put before the failure, and a reread puts the same
            // keys again.
            opened = false;
            --referenceCount;
            throw new WorkflowException("Can not read the user database", e);
        }
    }

    /**
     * A copy starts with its own empty elements, read from its own store when it starts.
     */
    public Object clone() throws CloneNotSupportedException {
        // Fresh maps keep the copy from sharing element objects with the original, whatever
        // super.clone() copies.
        SpiUserDatabaseImpl copy = (SpiUserDatabaseImpl) super.clone();
        copy.participants = new LinkedHashMap();
        copy.groups = new LinkedHashMap();
        copy.roles = new LinkedHashMap();
        copy.departments = new LinkedHashMap();
        return copy;
    }

    public Iterator getGroups() {
        // Iterates a snapshot list, so creating or removing elements while iterating neither
        // disturbs the iterator nor is seen by it.
        return new ArrayList(groups.values()).iterator();
    }

    public Iterator getDepartments() {
        return new ArrayList(departments.values()).iterator();
    }

    public Iterator getRoles() {
        return new ArrayList(roles.values()).iterator();
    }

    public Iterator getParticipants() {
        return new ArrayList(participants.values()).iterator();
    }

    public Group createGroup(String id, String name, String description) {
        // The group row is inserted before the map entry is added, through create.
        return (Group) create(groups, SchemaContext.SCHEMA_GROUP, new GroupImpl(this, id, name, description));
    }

    public Department createDepartment(String id, String name, String description) {
        return (Department) create(departments, SchemaContext.SCHEMA_DEPARTMENT, new DepartmentImpl(this, id, name, description));
    }

    public Role createRole(String id, String name, String description) {
        return (Role) create(roles, SchemaContext.SCHEMA_ROLE, new RoleImpl(this, id, name, description));
    }

    /**
     * The new participant has no password until one is set in the table; deptId, when it names a
     * known department, makes the participant a member of it.
     */
    public Participant createParticipant(String id, String name, String description, String deptId) {
        // Password and full name are null in memory and are not written by the INSERT, which sets
        // only uuid, name and description.
        Participant participant = new ParticipantImpl(this, id, name, null, null, description);
        update("INSERT INTO " + table(SchemaContext.SCHEMA_USER) + " (vc_uuid,vc_name,vc_description) VALUES (?,?,?)",
                new String[] {id, name, description});
        participants.put(id, participant);
        // An id that names no loaded department gives null here, so no link row is written and the
        // participant starts with no department.
        Department department = findDepartment(deptId);
        if (department != null) {
            update("INSERT INTO " + table(SchemaContext.SCHEMA_USER_DEPARTMENT) + " (vc_userid,vc_departmentid) VALUES (?,?)",
                    new String[] {id, deptId});
            participant.addDepartment(department);
        }
        return participant;
    }

    public Group findGroup(String id) {
        // Returns null for an unknown id; start() relies on this to skip link rows that name
        // missing elements.
        return (Group) groups.get(id);
    }

    public Department findDepartment(String id) {
        return (Department) departments.get(id);
    }

    public Role findRole(String id) {
        return (Role) roles.get(id);
    }

    public Participant findParticipant(String id) {
        return (Participant) participants.get(id);
    }

    public void removeGroup(Group group) {
        // Link rows go before the group row, then each participant drops the group in memory; the
        // loop walks a snapshot of the participants.
        remove(groups, SchemaContext.SCHEMA_GROUP, SchemaContext.SCHEMA_USER_GROUP, "vc_groupid", group);
        for (Iterator it = getParticipants(); it.hasNext();)
            ((Participant) it.next()).removeGroup(group);
    }

    public void removeDepartment(Department department) {
        remove(departments, SchemaContext.SCHEMA_DEPARTMENT, SchemaContext.SCHEMA_USER_DEPARTMENT, "vc_departmentid", department);
        for (Iterator it = getParticipants(); it.hasNext();)
            ((Participant) it.next()).removeDepartment(department);
    }

    public void removeRole(Role role) {
        remove(roles, SchemaContext.SCHEMA_ROLE, SchemaContext.SCHEMA_USER_ROLE, "vc_roleid", role);
        for (Iterator it = getParticipants(); it.hasNext();)
            ((Participant) it.next()).removeRole(role);
    }

    public void removeParticipant(Participant participant) {
        String[] links = {SchemaContext.SCHEMA_USER_GROUP, SchemaContext.SCHEMA_USER_ROLE, SchemaContext.SCHEMA_USER_DEPARTMENT};
        // All three link tables are cleared for the user here, because remove is called for users
        // with no link table.
        for (int i = 0; i < links.length; i++)
            update("DELETE FROM " + table(links[i]) + " WHERE vc_userid=?", new String[] {participant.getUUID()});
        remove(participants, SchemaContext.SCHEMA_USER, null, null, participant);
    }

    private String table(String name) {
        // Turns a SchemaContext name into the table name that schemaContext gives for it.
        return schemaContext.getTableName(name);
    }

    /**
     * The map gains the element only after the INSERT succeeds; update throws
     * IllegalStateException on SQL failure, so a failed insert leaves the map unchanged.
     */
    private XPDLElement create(Map elements, String tableName, XPDLElement element) {
        update("INSERT INTO " + table(tableName) + " (vc_uuid,vc_name,vc_description) VALUES (?,?,?)",
                new String[] {element.getUUID(), element.getName(), element.getDescription()});
        elements.put(element.getUUID(), element);
        return element;
    }

    private void remove(Map elements, String tableName, String linkTable, String linkColumn, XPDLElement element) {
        // linkColumn is joined into the SQL text rather than bound, so it must be a fixed column
        // name like those the remove methods pass; a null linkTable skips the link delete.
        if (linkTable != null)
            update("DELETE FROM " + table(linkTable) + " WHERE " + linkColumn + "=?", new String[] {element.getUUID()});
        update("DELETE FROM " + table(tableName) + " WHERE vc_uuid=?", new String[] {element.getUUID()});
        // When a DELETE fails, update throws before this line, so the element stays in the map.
        elements.remove(element.getUUID());
    }

    /**
     * Copies every row into String arrays before the finally releases the connection, so callers
     * get data that outlives the ResultSet; SQLException is left checked for start() to handle.
     */
    private ArrayList query(String sql) throws SQLException {
        Connection con = null;
        PreparedStatement ps = null;
        ArrayList rows = new ArrayList();
        try {
            con = ConnUtils.getConnection(storeConfig);
            ps = con.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            // The column count comes from the result metadata, so one helper serves the two-,
            // three- and five-column selects.
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                String[] row = new String[columns];
                for (int i = 0; i < columns; i++)
                    row[i] = rs.getString(i + 1);
                rows.add(row);
            }
        } finally {
            ConnUtils.cleanupNoThrow(con, ps);
        }
        return rows;
    }

    /**
     * Each call opens its own connection from ConnUtils with storeConfig and binds values as
     * strings in order; SQLException becomes an unchecked IllegalStateException, so the create and
     * remove methods declare no checked exception.
     */
    private void update(String sql, String[] values) {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = ConnUtils.getConnection(storeConfig);
            ps = con.prepareStatement(sql);
            for (int i = 0; i < values.length; i++)
                ps.setString(i + 1, values[i]);
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            ConnUtils.cleanupNoThrow(con, ps);
        }
    }
}
