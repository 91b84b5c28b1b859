/*
 * Integration tests that start the engine from a copy of the shipped home folder and drive it end
 * to end. They cover starting and stopping from the config, sample cases taking their scripted
 * branches and a subflow, script recompilation, the remote provider and both client factories,
 * contexts deployed while running or from beside the engine base, and the web application under
 * Jetty. The home is copied once per class and willow.home points at it. Files that tests add,
 * such as the tools context, stay in place for later tests. Every test that starts Willow stops it
 * in finally, because a start binds contexts in the one process-wide naming context and opens the
 * provider port.
 */
package org.cylenor.willow.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.ObjectInputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.rmi.MarshalledObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Stream;

import com.bellalio.workflow.store.CaseDatabaseImpl;
import com.bellalio.workflow.store.WorkDispatcherImpl;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

import org.cylenor.willow.client.Naming;
import org.cylenor.willow.deploy.WorkflowSessionListener;
import org.cylenor.willow.naming.ContextFactory;
import org.cylenor.willow.naming.WillowContext;
import org.cylenor.willow.session.WillowSession;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import workflow.WorkflowException;
import workflow.client.LiveClient;
import workflow.client.WorkflowClient;
import workflow.client.factory.LiveNamingManager;
import workflow.client.factory.WorkflowNamingManager;
import workflow.live.LiveService;
import workflow.live.rtm.LiveCase;
import workflow.live.rtm.LiveWork;
import workflow.live.xpdl.LiveProcess;
import workflow.script.ScriptException;
import workflow.services.WorkflowService;
import workflow.store.CaseDatabase;
import workflow.store.spi.SpiWorkDispatcher;
import workflow.wfmc.pm.Participant;
import workflow.wfmc.rtm.Constants;
import workflow.wfmc.rtm.WorkflowCase;
import workflow.wfmc.rtm.WorkflowSubWork;
import workflow.wfmc.rtm.WorkflowWork;
import workflow.wfmc.xpdl.WorkflowParameter;
import workflow.wfmc.xpdl.WorkflowProcess;

public class WillowTest {

    /** Copies of the shipped home and web application side by side; the home is read as willow.home. */
    @ClassRule
    public static TemporaryFolder copies = new TemporaryFolder();

    /**
     * The copied home folder, set once before any test runs.
     */
    private static File home;

    @BeforeClass
    public static void copyTheShippedHomeAndWebApplication() throws Exception {
        // Relative to the working directory, so the tests must run from the module folder.
        Path shipped = Paths.get("src/main");
        try (Stream<Path> files = Files.walk(shipped)) {
            // Files.walk lists each directory before its contents, so copying a directory creates
            // it, empty, before its files arrive. REPLACE_EXISTING lets the first entry, src/main
            // itself, map onto the existing temporary root.
            for (Path file : (Iterable<Path>) files::iterator)
                if (!file.startsWith("src/main/java"))
                    Files.copy(file, copies.getRoot().toPath().resolve(shipped.relativize(file).toString()),
                            StandardCopyOption.REPLACE_EXISTING);
        }
        home = new File(copies.getRoot(), "home");
        // Set before any start, so Willow.start keeps this value instead of deriving it from the
        // config's folder.
        System.setProperty("willow.home", home.getPath());
    }

    @Test
    public void theShippedHomeStartsItsContextAndRealmAndStopUndeploysThem() throws Exception {
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            // The shipped config deploys one context named "sample", and its workflow service is
            // bound under that name.
            WorkflowService service = ContextFactory.getWillowContext().lookup("sample");
            assertEquals("sample", service.getName());
            assertNotNull(service.getCaseDatabase().getStore());
            assertNotNull(ContextFactory.getWillowContext().getGlobalNamingImpl());
        } finally {
            // Stopped in finally, so a failed assertion cannot leave the naming bindings and
            // provider port in place for the next test.
            Willow.stop();
        }
        try {
            // Stopping a context fires its stop event, which unbinds its name, so this lookup must
            // throw WorkflowException.
            ContextFactory.getWillowContext().lookup("sample");
            fail("the stopped context is still bound");
        } catch (WorkflowException expected) {
        }
    }

    @Test
    public void aCaseOfTheSamplePackageTakesTheBranchItsScriptsChooseToItsEnd() throws Exception {
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            WorkflowService service = ContextFactory.getWillowContext().lookup("sample");
            WorkflowProcess process = service.findWorkflowPackage("sample").findWorkflowProcess("request");
            assertEquals(4, process.getWorkflowActivities().size());
            Participant alice = service.getUserDatabase().findParticipant("alice");
            Participant bob = service.getUserDatabase().findParticipant("bob");
            CaseDatabase cases = service.getCaseDatabase();
            // Unwraps the dispatcher to its SPI object, so the test can accept and dispatch work
            // as any participant directly.
            SpiWorkDispatcher dispatcher = ((WorkDispatcherImpl) service.getWorkflowDispatcher()).getWrappedObject();

            // The value returned by createWorkflowCase is used as the case ID, the same way
            // getUUID() is used further down.
            WorkflowCase small = cases.findWorkflowCase("sample", process,
                    cases.createWorkflowCase("sample", process, alice, null, "new pen"));
            // With "amount" left unset, the case closes right after review. At that point three of
            // its work items have dispatched status.
            dispatcher.dispatch(process, alice, work(cases, process, small, alice, "ID_ACTIVITY_BEGIN"));
            dispatcher.dispatch(process, bob, work(cases, process, small, bob, "review"));
            assertEquals(Constants.CASE_STATUS_CLOSED, cases.findWorkflowCase("sample", process, small.getUUID()).getStatus());
            assertEquals(3, cases.getWorkflowWorkList("sample", process, small, null, Constants.WORK_STATUS_DISPATCHED).size());

            WorkflowCase large = cases.findWorkflowCase("sample", process,
                    cases.createWorkflowCase("sample", process, alice, null, "new desk"));
            // "amount" is set to "500" through the SPI case database before the case starts, so
            // the scripts route it to the approve activity after review.
            WorkflowParameter amount = large.getCaseContext().getParameter("amount");
            amount.setValue("500");
            ((CaseDatabaseImpl) cases).getWrappedObject().updateWorkflowParameter(process, alice, large, amount);
            dispatcher.dispatch(process, alice, work(cases, process, large, alice, "ID_ACTIVITY_BEGIN"));
            dispatcher.dispatch(process, bob, work(cases, process, large, bob, "review"));
            WorkflowWork approve = work(cases, process, large, bob, "approve");
            // Accepting the approval alone leaves the case running. Only dispatching it closes the
            // case.
            dispatcher.accept(process, bob, approve);
            assertEquals(Constants.CASE_STATUS_RUNNING, cases.findWorkflowCase("sample", process, large.getUUID()).getStatus());
            dispatcher.dispatch(process, bob, approve);
            assertEquals(Constants.CASE_STATUS_CLOSED, cases.findWorkflowCase("sample", process, large.getUUID()).getStatus());
            // Scripts compiled during the run leave .class files under the work folder of the
            // home.
            try (Stream<Path> compiled = Files.walk(home.toPath().resolve("work"))) {
                assertTrue(compiled.anyMatch(file -> file.toString().endsWith(".class")));
            }
        } finally {
            Willow.stop();
        }
    }

    @Test
    public void aConditionScriptThatNoLongerCompilesFailsTheDispatchWithAScriptException() throws Exception {
        // The condition script read when review is dispatched. Its original bytes are kept so it
        // can be restored for later tests.
        Path script = home.toPath().resolve("engines/sample/WEB-INF/script/small.wfs");
        byte[] original = Files.readAllBytes(script);
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            // This first run compiles and loads the intact script, leaving its class in the work
            // folder.
            bobReviewsANewCase();
        } finally {
            Willow.stop();
        }
        // The script is broken while the engine is stopped. After the restart the dispatch must
        // compile the changed source and throw ScriptException, instead of running the class left
        // by the first run.
        Files.write(script, "return 1 +;".getBytes());
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            bobReviewsANewCase();
            fail("the class of the script before it broke was run");
        } catch (ScriptException expected) {
        } finally {
            Willow.stop();
            // Restored in finally even if an assertion fails, because later tests reuse the same
            // home.
            Files.write(script, original);
        }
    }

    /**
     * Creates a case as "bob" and takes it through begin and review, which evaluates the condition
     * script.
     */
    private static void bobReviewsANewCase() throws Exception {
        WorkflowService service = ContextFactory.getWillowContext().lookup("sample");
        WorkflowProcess process = service.findWorkflowPackage("sample").findWorkflowProcess("request");
        Participant bob = service.getUserDatabase().findParticipant("bob");
        CaseDatabase cases = service.getCaseDatabase();
        SpiWorkDispatcher dispatcher = ((WorkDispatcherImpl) service.getWorkflowDispatcher()).getWrappedObject();
        WorkflowCase workflowCase = cases.findWorkflowCase("sample", process,
                cases.createWorkflowCase("sample", process, bob, null, "review"));
        dispatcher.dispatch(process, bob, work(cases, process, workflowCase, bob, "ID_ACTIVITY_BEGIN"));
        dispatcher.dispatch(process, bob, work(cases, process, workflowCase, bob, "review"));
    }

    @Test
    public void aRemoteClientLogsInThroughTheProviderAndOnlyThePerformerMayTakeTheWork() throws Exception {
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            aRemoteClientTakesASampleCaseToItsEnd();
        } finally {
            Willow.stop();
        }
    }

    /** Through the started engine's provider: logins, refusals, and a case past review to its end. */
    private static void aRemoteClientTakesASampleCaseToItsEnd() throws Exception {
        // Port 8023 is where the provider of the shipped config listens, the same port the other
        // tests use.
        try (Socket socket = new Socket("localhost", 8023)) {
            // The read timeout makes a provider that never sends the stub fail the read instead of
            // hanging the test.
            socket.setSoTimeout(5000);
            // The provider sends one serialized MarshalledObject, and get() deserializes the
            // Naming stub inside it.
            Naming naming = (Naming) ((MarshalledObject) new ObjectInputStream(socket.getInputStream()).readObject()).get();
            // read() returns -1 at end of stream, which shows the connection carried only the
            // stub.
            assertEquals("the provider closes the connection after the stub", -1, socket.getInputStream().read());
            // A wrong password and an unknown user both give null, not an exception.
            assertNull(naming.authenticate("bob", "wrong"));
            assertNull(naming.authenticate("nobody", "bob"));
            // authenticate returns a token that every later call passes to identify the logged-in
            // session.
            String alice = naming.authenticate("alice", "alice");
            String bob = naming.authenticate("bob", "bob");
            LiveService service = naming.findService(bob, "sample");
            LiveProcess process = service.findLivePackage("sample").findLiveProcess("request");
            LiveCase liveCase = service.getCaseDatabase().findLiveCase(alice, process, service.getCaseDatabase()
                    .createLiveCase(alice, process, service.getUserDatabase().findParticipant("alice"), null, "remote"));
            // The first item in the new case's work list is the begin work, which its creator
            // accepts and then dispatches.
            LiveWork begin = (LiveWork) service.getCaseDatabase().getLiveWorkList(alice, process, liveCase, null, 0).get(0);
            assertTrue(service.getLiveDispatcher().accept(alice, begin));
            assertTrue(service.getLiveDispatcher().dispatch(alice, begin));

            List works = service.getCaseDatabase().getLiveWorkList(bob, process, liveCase,
                    service.getUserDatabase().findParticipant("bob"), 0);
            // The last item in bob's list is taken as the work that has just arrived, and its
            // activity ID confirms it is review.
            LiveWork review = (LiveWork) works.get(works.size() - 1);
            assertEquals("review", review.getActivityID());
            try {
                // Only the performer may accept the work, and the work must be accepted before it
                // can be dispatched. Each refusal arrives as a WorkflowException.
                service.getLiveDispatcher().accept(alice, review);
                fail("alice took bob's work");
            } catch (WorkflowException expected) {
            }
            try {
                service.getLiveDispatcher().dispatch(bob, review);
                fail("work was dispatched before it was accepted");
            } catch (WorkflowException expected) {
            }
            assertTrue(service.getLiveDispatcher().accept(bob, review));
            assertTrue(service.getLiveDispatcher().dispatch(bob, review));
            assertEquals(Constants.CASE_STATUS_CLOSED, service.getCaseDatabase().findLiveCase(bob, process, liveCase.getUUID()).getStatus());
            // After disconnect the token is no longer valid, so findService with it throws
            // RemoteException.
            naming.disconnect(bob);
            try {
                naming.findService(bob, "sample");
                fail("a disconnected session found a service");
            } catch (java.rmi.RemoteException expected) {
            }
        }
    }

    @Test
    public void aContextFolderAddedWhileRunningIsDeployedByTheEnginesBackgroundThread() throws Exception {
        // A minimal config: one engine with no declared contexts and a background delay of 1, so
        // the engine's background thread checks the engines folder often.
        File config = new File(home, "conf/check.xml");
        Files.write(config.toPath(),
                "<Server><Engine name=\"Willow\" engineBase=\"engines\" backgroundProcessorDelay=\"1\"/></Server>".getBytes());
        Willow.start(config.getPath());
        try {
            // The context is built in a separate temporary folder and moved in whole, so the
            // background thread never finds it half copied.
            Path second = copies.newFolder("second").toPath();
            Files.createDirectories(second.resolve("WEB-INF"));
            Files.createDirectories(second.resolve("repository"));
            Files.copy(home.toPath().resolve("engines/sample/WEB-INF/workflow.xml"), second.resolve("WEB-INF/workflow.xml"));
            Files.copy(home.toPath().resolve("engines/sample/repository/sample.xpdl"), second.resolve("repository/sample.xpdl"));
            Files.move(second, home.toPath().resolve("engines/second"));
            // Polls up to 50 times, 100 ms apart, which gives the binding about five seconds to
            // appear.
            for (int i = 0; i < 50; i++) {
                try {
                    ContextFactory.getWillowContext().lookup("second");
                    break;
                } catch (WorkflowException notYet) {
                    Thread.sleep(100);
                }
            }
            // If the context never appeared, this final lookup throws and fails the test.
            assertNotNull(ContextFactory.getWillowContext().lookup("second").findWorkflowPackage("sample"));
        } finally {
            Willow.stop();
        }
    }

    @Test
    public void aContextDeclaredBesideTheEngineBaseIsDeployedFromItsOwnFolder() throws Exception {
        // engines2 sits beside the engine base and is reached through appBase "../engines2".
        Path beside = home.toPath().resolve("engines2");
        Files.createDirectories(beside.resolve("WEB-INF"));
        Files.createDirectories(beside.resolve("repository"));
        Files.copy(home.toPath().resolve("engines/sample/WEB-INF/workflow.xml"), beside.resolve("WEB-INF/workflow.xml"));
        Files.copy(home.toPath().resolve("engines/sample/repository/sample.xpdl"), beside.resolve("repository/sample.xpdl"));
        File config = new File(home, "conf/beside.xml");
        Files.write(config.toPath(), ("<Server><Engine name=\"Willow\" engineBase=\"engines\">"
                + "<Context name=\"beside\" appBase=\"../engines2\"/></Engine></Server>").getBytes());
        // The web application leaves willow.home as "webapp/../home", which no canonical path starts with.
        System.setProperty("willow.home", home.getPath());
        Willow.start(config.getPath());
        try {
            assertNotNull(ContextFactory.getWillowContext().lookup("beside").findWorkflowPackage("sample"));
        } finally {
            Willow.stop();
        }
    }

    @Test
    public void anEmbeddedServerStartsAndStopsTheEngineAndProviderAddedBeforeItsStart() throws Exception {
        // Embedded is used here without Willow.start, so the naming context has to be created
        // first.
        if (ContextFactory.getWillowContext() == null)
            ContextFactory.setWillowContext(new WillowContext());
        Embedded server = new Embedded();
        // The engine and provider are added before start. After stop the port must be closed, so
        // the second connect is refused.
        server.addEngine(server.createEngine());
        server.addProvider(server.createProvider(InetAddress.getByName("localhost"), 8023));
        server.start();
        try {
            new Socket("localhost", 8023).close();
        } finally {
            server.stop();
        }
        try {
            new Socket("localhost", 8023).close();
            fail("the stopped provider still listens");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void aParameterKeepsItsValueInItsTypeAndCopiesIt() throws Exception {
        // A String value is converted to the parameter's declared type, so "500" becomes Integer
        // 500, and copy() keeps the converted value.
        WorkflowParameter amount = new WorkflowParameter("amount", "amount", Integer.class);
        amount.setValue("500");
        assertEquals(500, amount.copy().getValue());
        // A primitive class such as int.class works too, and the value boxes to Integer 3.
        WorkflowParameter count = new WorkflowParameter("count", "count", int.class);
        count.setValue(3);
        assertEquals(3, count.getValue());
        assertEquals(3, count.copy().getValue());
    }

    @Test
    public void theRemoteClientFactoryLogsInThroughTheProviderAndRefusesAWrongPassword() throws Exception {
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            Hashtable env = new Hashtable();
            // The factory class is named in the environment. The provider URL gives host:port, and
            // the principal and credentials are the login.
            env.put("workflow.client.factory.initial", "org.cylenor.willow.client.LiveClientFactoryImpl");
            env.put(Context.PROVIDER_URL, "localhost:8023");
            env.put(Context.SECURITY_PRINCIPAL, "bob");
            env.put(Context.SECURITY_CREDENTIALS, "bob");
            LiveClient client = LiveNamingManager.getInitialWfiClient(env);
            assertEquals("sample", client.findService("sample").getName());
            client.disconnect();
            // With only the password changed, the factory throws AuthenticationException.
            env.put(Context.SECURITY_CREDENTIALS, "wrong");
            try {
                LiveNamingManager.getInitialWfiClient(env);
                fail("a wrong password logged in");
            } catch (AuthenticationException expected) {
            }
        } finally {
            Willow.stop();
        }
    }

    @Test
    public void theLocalClientFactoryOpensASessionOfTheEngineAndRefusesAWrongPassword() throws Exception {
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            Hashtable env = new Hashtable();
            // The local factory needs no provider URL. It returns a client whose session belongs
            // to the participant who logged in.
            env.put("workflow.client.factory.initial", "org.cylenor.willow.client.WorkflowClientFactoryImpl");
            env.put(Context.SECURITY_PRINCIPAL, "alice");
            env.put(Context.SECURITY_CREDENTIALS, "alice");
            WorkflowClient client = WorkflowNamingManager.getInitialLocalClient(env);
            assertEquals("sample", client.findService("sample").getName());
            assertEquals("alice", client.getSession().getParticipant().getUUID());
            // The session is a WillowSession and is still valid right after login.
            assertTrue(((WillowSession) client.getSession()).isValid());
            env.put(Context.SECURITY_CREDENTIALS, "wrong");
            try {
                WorkflowNamingManager.getInitialLocalClient(env);
                fail("a wrong password logged in");
            } catch (WorkflowException expected) {
            }
        } finally {
            Willow.stop();
        }
    }

    @Test
    public void aCaseEntersItsSubflowAndReturnsToTheParentToItsEnd() throws Exception {
        // A third context, "tools", is added under the engines folder of the shared home, so every
        // later start from server.xml deploys it too.
        Path tools = home.toPath().resolve("engines/tools");
        Files.createDirectories(tools.resolve("WEB-INF"));
        Files.createDirectories(tools.resolve("repository"));
        Files.copy(home.toPath().resolve("engines/sample/WEB-INF/workflow.xml"), tools.resolve("WEB-INF/workflow.xml"));
        Files.copy(getClass().getResourceAsStream("/tools.xpdl"), tools.resolve("repository/tools.xpdl"));
        Willow.start(new File(home, "conf/server.xml").getPath());
        try {
            WorkflowService service = ContextFactory.getWillowContext().lookup("tools");
            WorkflowProcess process = service.findWorkflowPackage("tools").findWorkflowProcess("order");
            Participant alice = service.getUserDatabase().findParticipant("alice");
            Participant bob = service.getUserDatabase().findParticipant("bob");
            CaseDatabase cases = service.getCaseDatabase();
            SpiWorkDispatcher dispatcher = ((WorkDispatcherImpl) service.getWorkflowDispatcher()).getWrappedObject();
            WorkflowCase order = cases.findWorkflowCase("tools", process,
                    cases.createWorkflowCase("tools", process, alice, null, "order"));
            // Dispatching begin leaves one arrived work item. It is "pack", a subflow work item
            // whose parent work is on the "ship" activity.
            dispatcher.dispatch(process, alice, work(cases, process, order, alice, "ID_ACTIVITY_BEGIN"));

            List arrived = cases.getWorkflowWorkList("tools", process, order, null, Constants.WORK_STATUS_ARRIVED);
            assertEquals(1, arrived.size());
            WorkflowWork pack = (WorkflowWork) arrived.get(0);
            assertEquals("pack", pack.getWorkflowActivity().getUUID());
            assertEquals("ship", ((WorkflowSubWork) pack).getParentWorkflowWork().getWorkflowActivity().getUUID());
            dispatcher.accept(process, bob, pack);
            // Finishing the subflow's only work returns control to the parent case, which then
            // closes.
            dispatcher.dispatch(process, bob, pack);
            assertEquals(Constants.CASE_STATUS_CLOSED, cases.findWorkflowCase("tools", process, order.getUUID()).getStatus());
        } finally {
            Willow.stop();
        }
    }

    /** The one work item that waits for the performer in the case, on the given activity. */
    private static WorkflowWork work(CaseDatabase cases, WorkflowProcess process, WorkflowCase workflowCase,
            Participant performer, String activityId) throws WorkflowException {
        // Lists the work waiting for the performer in this case. The last entry is taken, and its
        // activity is checked, so a wrong route fails here rather than at a later dispatch.
        List works = cases.getWorkflowWorkList(process.getWorkflowPackage().getUUID(), process, workflowCase, performer, 0);
        WorkflowWork work = (WorkflowWork) works.get(works.size() - 1);
        assertEquals(activityId, work.getWorkflowActivity().getUUID());
        return work;
    }

    @Test
    public void aMissingConfigFileIsRefused() throws Exception {
        try {
            // Willow.start checks the file before touching willow.home or naming, so nothing has
            // to be stopped afterwards.
            Willow.start(new File(home, "missing.xml").getPath());
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("can not find the willow config file"));
        }
    }

    @Test
    public void theWebApplicationStartsTheEngineAndAnswersWithTheInitializerPage() throws Exception {
        // Port 0 makes Jetty pick a free port, which jetty.getURI() reports.
        Server jetty = new Server(0);
        WebAppContext webApp = new WebAppContext(new File(copies.getRoot(), "webapp").getPath(), "/");
        // Makes a startup failure of the web application throw from jetty.start(), which the
        // missing-config case below relies on.
        webApp.setThrowUnavailableOnStartupException(true);
        jetty.setHandler(webApp);
        jetty.start();
        try {
            // The web application starts the engine in this process, so its contexts are bound in
            // the same naming context the test reads.
            assertEquals("sample", ContextFactory.getWillowContext().lookup("sample").getName());
            // Both GET and POST to the servlet answer 200 with the initializer page.
            for (String method : new String[] { "GET", "POST" }) {
                HttpURLConnection http = (HttpURLConnection) new URL(jetty.getURI().resolve("willow").toURL(), "").openConnection();
                http.setRequestMethod(method);
                assertEquals(200, http.getResponseCode());
                assertTrue(new String(http.getInputStream().readAllBytes()).contains("Engine Initializer"));
            }
            // A session made directly through the session handler. Request(null, null) serves only
            // to create it.
            HttpSession httpSession = webApp.getSessionHandler().newHttpSession(new Request(null, null));
            WillowSession workflowSession = ContextFactory.getWillowContext().getGlobalSessionManager().createSession();
            httpSession.setAttribute(workflow.client.listener.Constants.WORKFLOW_CLIENT_SESSION, workflowSession);
            // Invalidating the HTTP session ends the workflow session stored under the
            // client-session attribute.
            httpSession.invalidate();
            assertFalse(workflowSession.isValid());
            // A workflow session that has already ended is left as it is.
            HttpSession second = webApp.getSessionHandler().newHttpSession(new Request(null, null));
            second.setAttribute(workflow.client.listener.Constants.WORKFLOW_CLIENT_SESSION, workflowSession);
            second.invalidate();
            WorkflowSessionListener listener = new WorkflowSessionListener(workflowSession);
            // Calling the listener twice on a session that has already ended must not throw.
            listener.sessionDestroyed(null);
            listener.sessionDestroyed(null);
        } finally {
            jetty.stop();
            // The engine was started inside this process, so it is stopped as well as Jetty.
            Willow.stop();
        }

        // The config is moved aside, so the servlet fails to start with the missing-config message
        // wrapped in a ServletException. It is moved back in finally.
        Files.move(home.toPath().resolve("conf/server.xml"), home.toPath().resolve("conf/server.off"));
        try {
            jetty.start();
            fail("the servlet started without a config file");
        } catch (ServletException e) {
            assertTrue(e.getMessage().contains("can not find the willow config file"));
        } finally {
            jetty.stop();
            Files.move(home.toPath().resolve("conf/server.off"), home.toPath().resolve("conf/server.xml"));
        }

        // As under jetty:run, the engine's classes are the web application's own: its scripts still load.
        webApp.setExtraClasspath(new File("target/classes").getAbsolutePath());
        // With target/classes added to the web application's classpath, the engine started by this
        // start is the one the remote client then talks to.
        jetty.start();
        try {
            aRemoteClientTakesASampleCaseToItsEnd();
        } finally {
            // Willow.stop is called through reflection on the class as loaded by the web
            // application's class loader, since that class holds the server the web application
            // started.
            webApp.getClassLoader().loadClass(Willow.class.getName()).getMethod("stop").invoke(null);
            jetty.stop();
        }
    }
}
