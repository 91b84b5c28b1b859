/*
 * Loads the stored data fields of one case and wraps them in a new CaseContextImpl. Rows are
 * selected from the table that SchemaContext maps to "schema.case.datafield", filtered by the
 * package, process and case UUIDs. Each row becomes a WorkflowParameter whose type comes from
 * TypeDefinition.string2type and whose value is converted from its stored string with
 * commons-beanutils ConvertUtils. A case with no stored rows yields a context with an empty
 * parameter list.
 */
package com.bellalio.workflow.store.controller;

import com.bellalio.commons.store.ConnUtils;
import com.bellalio.commons.store.Store;
import com.bellalio.workflow.wfmc.rtm.CaseContextImpl;
import com.bellalio.workflow.wfmc.util.TypeDefinition;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import workflow.store.SchemaContext;
import workflow.wfmc.rtm.CaseContext;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowProcess;

public class ContexManager {

    private static Log log = LogFactory.getLog(ContexManager.class);

    /**
     * The case must carry a process that belongs to a package, since all three ids used in the
     * query come from them.
     */
    public static CaseContext fetchContext(Store config, SchemaContext schemaContext, WorkflowCase workflowCase)
            throws SQLException {
        WorkflowProcess processDescription = workflowCase.getWorkflowProcess();

        String processId = processDescription.getUUID();
        String packageId = processDescription.getWorkflowPackage().getUUID();
        String caseId = workflowCase.getUUID();

        List paramList = new ArrayList();
        WorkflowParameter param = null;

        // Only the table name is concatenated in; the three ids are bound as statement parameters.
        StringBuffer sb = new StringBuffer("SELECT vc_uuid,vc_type,vc_value ");
        sb.append("FROM ").append(schemaContext.getTableName(SchemaContext.SCHEMA_CASE_DATAFIELD)).append(" ");
        sb.append("WHERE  vc_packageId=?").append(" ");
        sb.append("AND    vc_processid=?").append(" ");
        sb.append("AND    vc_caseId=?");

        String strSQL = sb.toString();

        Connection con = null;

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            con = ConnUtils.getConnection(config);
            ps = con.prepareStatement(strSQL);

            ps.setString(1, packageId);
            ps.setString(2, processId);
            ps.setString(3, caseId);

            rs = ps.executeQuery();

            String vc_uuid, vc_type, vc_value;

            // The field's vc_uuid fills both of the first two constructor arguments of
            // WorkflowParameter.
            while (rs.next()) {

                vc_uuid = rs.getString("vc_uuid");
                vc_type = rs.getString("vc_type");
                vc_value = rs.getString("vc_value");

                param = new WorkflowParameter(vc_uuid, vc_uuid, TypeDefinition.string2type(vc_type));
                // The type must be set by the constructor first, because the conversion target is
                // read back from the parameter.
                param.setValue(ConvertUtils.convert(vc_value, param.getType()));

                paramList.add(param);
            }

        } finally {
            // The connection and statement are released in finally, so a failed query or
            // conversion still returns them.
            ConnUtils.cleanupNoThrow(con, ps);
        }

        // The context is built from whatever rows were read, in the order the database returned
        // them.
        return new CaseContextImpl(workflowCase, paramList);
    }
}
