/*
 * Stand-in for a browser's applet host, which no longer exists: it is not part of the converter.
 * Usage: java -cp target/classes stubs/AppletHost.java <applet class> [name=value ...]
 * The name=value pairs are the applet's parameters. The host calls init() and start() as a
 * browser would and shows the applet in a frame.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {

     final Map<String, String> parameters = new HashMap<>();
     final JFrame frame;
     final URL codeBase;
     boolean active = false;

     AppletHost(String title, URL codeBase) {
          frame = new JFrame(title);
          this.codeBase = codeBase;
     }

     public static void main(String[] args) throws Exception {
          Class<?> appletClass = Class.forName(args[0]);
          AppletHost host = new AppletHost(args[0],
               appletClass.getProtectionDomain().getCodeSource().getLocation());
          for (int i = 1; i < args.length; i++) {
               int equals = args[i].indexOf('=');
               host.parameters.put(args[i].substring(0, equals), args[i].substring(equals + 1));
          }
          Applet applet = (Applet) appletClass.getDeclaredConstructor().newInstance();
          applet.setStub(host);
          applet.init();
          applet.start();
          host.active = true;
          host.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
          host.frame.getContentPane().add(applet);
          host.frame.pack();
          host.frame.setVisible(true);
     }

     public String getParameter(String name) {
          return parameters.get(name);
     }

     public boolean isActive() {
          return active;
     }

     public URL getDocumentBase() {
          return codeBase;
     }

     public URL getCodeBase() {
          return codeBase;
     }

     // There is no browser page around the applet, so there is no context to give.
     public AppletContext getAppletContext() {
          return null;
     }

     public void appletResize(int width, int height) {
          frame.getContentPane().setPreferredSize(new Dimension(width, height));
          frame.pack();
     }
}
