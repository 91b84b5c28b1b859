package org.cylenor.willow.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.cylenor.willow.naming.ContextFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import workflow.WorkflowException;

public class WillowTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void startDeploysTheContextsOfTheEngineBaseAndStopUndeploysThem() throws Exception {
        File conf = home.newFolder("conf");
        home.newFolder("engines", "sample", "WEB-INF");
        File config = new File(conf, "server.xml");
        Files.write(config.toPath(), "<Server><Engine name=\"Willow\" engineBase=\"engines\"/></Server>".getBytes());
        Files.write(new File(conf, "database.xml").toPath(), ("<workflow-database><database><database-vendor>postgresql"
                + "</database-vendor><database-driver>com.bellalio.workflow.jdbc</database-driver></database>"
                + "</workflow-database>").getBytes());
        System.setProperty("willow.home", home.getRoot().getPath());

        Willow.start(config.getPath());
        try {
            assertNotNull(ContextFactory.getWillowContext().lookup("sample"));
            assertEquals("sample", ContextFactory.getWillowContext().lookup("sample").getName());
        } finally {
            Willow.stop();
        }
        try {
            ContextFactory.getWillowContext().lookup("sample");
            fail("the stopped context is still bound");
        } catch (WorkflowException expected) {
        }
    }

    @Test
    public void aMissingConfigFileIsRefused() throws Exception {
        try {
            Willow.start(new File(home.getRoot(), "missing.xml").getPath());
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("can not find the willow config file"));
        }
    }
}
