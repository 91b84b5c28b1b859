package org.cylenor.willow.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.cylenor.willow.client.NamingImpl;
import org.cylenor.willow.naming.ContextFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import workflow.WorkflowException;
import workflow.services.WorkflowService;

public class WillowTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test
    public void theShippedHomeStartsItsContextAndRealmAndStopUndeploysThem() throws Exception {
        Path shipped = Paths.get("src/main/home");
        try (Stream<Path> files = Files.walk(shipped)) {
            for (Path file : (Iterable<Path>) files::iterator)
                Files.copy(file, home.getRoot().toPath().resolve(shipped.relativize(file).toString()),
                        StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("willow.home", home.getRoot().getPath());

        Willow.start(new File(home.getRoot(), "conf/server.xml").getPath());
        try {
            WorkflowService service = ContextFactory.getWillowContext().lookup("sample");
            assertEquals("sample", service.getName());
            assertNotNull(service.getCaseDatabase().getStore());
            NamingImpl naming = ContextFactory.getWillowContext().getGlobalNamingImpl();
            assertNotNull(naming.authenticate("bob", "bob"));
            assertNull(naming.authenticate("bob", "wrong"));
            assertNull(naming.authenticate("nobody", "bob"));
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
