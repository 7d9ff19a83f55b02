/*
 * Tests the measurement converter by building it the way a launcher would: the static language is
 * set first, then init and start run, optionally with an AppletStub proxy that supplies
 * parameters. Helpers pick source and target units and a value. The tests then read the multiplier
 * and result label texts, which hold numbers in five-decimal scientific notation. Unit lists are
 * compared item by item with the converter's label arrays, and explanation pages are checked by
 * reflecting over those arrays. The static language is shared between tests, so each test sets it,
 * or a stub, before starting.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletStub;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/** Runs the converter as main joins it: language first, then init and start. Needs a display. */
class measurementTest {

     static measurement started(String language) {
          // The field is static, so it outlives instances and tests; it must be set before init
          // for the chosen texts to appear.
          measurement.language = language;
          return startedWith(null);
     }

     /** Without a stub, as from main, init finds no applet parameters. */
     static measurement startedWith(AppletStub stub) {
          measurement m = new measurement();
          // The stub is set before init so that any parameter lookup during init sees it; null
          // leaves the converter without one.
          m.setStub(stub);
          m.init();
          m.start();
          return m;
     }

     static Object[] items(JComboBox box) {
          // Items are copied in index order so assertArrayEquals can compare them with a unit
          // array; an empty box gives an empty array.
          Object[] items = new Object[box.getItemCount()];
          for (int i = 0; i < items.length; i++) items[i] = box.getItemAt(i);
          return items;
     }

     static void convert(measurement m, String source, String target, double value) {
          // A non-editable JComboBox ignores a name that is not among its items and keeps its old
          // selection, so names must match the current category and language exactly.
          m.sourceUnitComboBox.setSelectedItem(source);
          m.targetUnitComboBox.setSelectedItem(target);
          // The double is boxed to a Double, which is the type the spinner test later expects back
          // from getValue.
          m.givenValueSpinner.setValue(value);
     }

     @Test
     void englishStartShowsLengthInMeters() {
          measurement m = started("English");
          assertTrue(m.distanceButton.isSelected());
          assertEquals("Meters", m.sourceUnitComboBox.getSelectedItem());
          assertEquals("Meters", m.targetUnitComboBox.getSelectedItem());
          // The default is 1 meter to meters, so the factor is 1 and the result is 1.
          assertEquals(" = 1.00000E00", m.resultLabel.getText());
     }

     @Test
     void germanStartShowsGermanTexts() {
          measurement m = started("German");
          assertEquals("Länge", m.distanceButton.getText());
          assertEquals("Fläche", m.areaButton.getText());
          assertEquals("Meter", m.sourceUnitComboBox.getSelectedItem());
          assertArrayEquals(m.distanceUnitsGerman, items(m.targetUnitComboBox));
     }

     @Test
     void pickingACategoryLoadsItsUnitsAndRecalculates() {
          measurement m = started("English");
          convert(m, "Kilometers", "Meters", 1);
          // 1 kilometer times 1000 gives 1000, shown as 1.00000E03.
          assertEquals(" = 1.00000E03", m.resultLabel.getText());
          m.speedButton.doClick();
          assertArrayEquals(m.speedUnitsEnglish, items(m.sourceUnitComboBox));
          assertArrayEquals(m.speedUnitsEnglish, items(m.targetUnitComboBox));
          // After a category switch both boxes hold the same new list and selection, so the factor
          // is 1 and the result equals the value 1.
          assertEquals(" * 1.00000E00", m.multiplierLabel.getText());
          assertEquals(" = 1.00000E00", m.resultLabel.getText());
     }

     @Test
     void feetToInches() {
          measurement m = started("English");
          convert(m, "feet", "Inches", 3);
          assertEquals(" * 1.20000E01", m.multiplierLabel.getText());
          // 3 feet times 12 gives 36, or 3.60000E01.
          assertEquals(" = 3.60000E01", m.resultLabel.getText());
     }

     @Test
     void everyRatioCategoryUsesItsOwnFactors() {
          measurement m = started("English");
          Object[][] cases = {
               { m.speedButton, "Kilometer per hour", "Meter per second", " * 2.77778E-01" },
               { m.timeButton, "Days", "Hours", " * 2.40000E01" },
               { m.weightButton, "Pounds", "Gramme", " * 4.53592E02" },
               { m.volumeButton, "Cubic meter", "Liter", " * 1.00000E03" },
               { m.energyButton, "Kilowatt hours", "Joule", " * 3.60000E06" },
               { m.powerButton, "Kilowatts", "Watts", " * 1.00000E03" },
               { m.angleButton, "Degrees", "Arcminutes", " * 6.00000E01" },
               { m.areaButton, "Hectare", "Are", " * 1.00000E02" } };
          for (Object[] c : cases) {
               ((JRadioButton) c[0]).doClick();
               convert(m, (String) c[1], (String) c[2], 1);
               assertEquals(c[3], m.multiplierLabel.getText(), c[1] + " to " + c[2]);
          }
     }

     @Test
     void temperatureUsesOffsetFormulas() {
          measurement m = started("English");
          m.temperatureButton.doClick();
          convert(m, "Celsius", "Farenheit", 1);
          // Temperature shows a formula instead of a factor: 1 × 1.8 + 32 = 33.8.
          assertEquals("1.00000E00 * 1,8 + 32.0", m.multiplierLabel.getText());
          assertEquals(" = 3.38000E01", m.resultLabel.getText());
          // For example, Farenheit to Celsius gives (1 − 32) / 1.8 = −17.2222, and adding 273.15
          // gives 255.928 for Kelvin.
          String[][] cases = {
               { "Kelvin", "Kelvin", " = 1.00000E00" },
               { "Kelvin", "Celsius", " = -2.72150E02" },
               { "Kelvin", "Farenheit", " = -4.57870E02" },
               { "Celsius", "Kelvin", " = 2.74150E02" },
               { "Farenheit", "Kelvin", " = 2.55928E02" },
               { "Farenheit", "Celsius", " = -1.72222E01" } };
          for (String[] c : cases) {
               convert(m, c[0], c[1], 1);
               assertEquals(c[2], m.resultLabel.getText(), c[0] + " to " + c[1]);
          }
     }

     @Test
     void spinnerRecalculatesAndRefusesValuesBelowOne() throws Exception {
          measurement m = started("English");
          convert(m, "Kilometers", "Meters", 2);
          assertEquals(" = 2.00000E03", m.resultLabel.getText());
          JFormattedTextField field = m.getTextField(m.givenValueSpinner);
          field.setText("0.5");
          // 0.5 fails to commit, so the spinner keeps 2.0 and the result is not recalculated.
          assertThrows(ParseException.class, field::commitEdit);
          assertEquals(2.0, m.givenValueSpinner.getValue());
          assertEquals(" = 2.00000E03", m.resultLabel.getText());
     }

     @Test
     void everyUnitHasAnExplanationPage() throws Exception {
          measurement m = started("German");
          for (Field f : measurement.class.getDeclaredFields()) {
               if (f.getType() != String[].class) continue;
               // Every String[] field is taken as a label list; names ending in German use the
               // _ger suffix and the rest use _en.
               String suffix = f.getName().endsWith("German") ? "_ger" : "_en";
               for (String label : (String[]) f.get(m)) {
                    JEditorPane pane = new JEditorPane();
                    m.setExplanation(pane, label + suffix);
                    // A null page means setExplanation found no page for that label and suffix.
                    assertNotNull(pane.getPage(), f.getName() + ": " + label);
               }
          }
          m.weightButton.doClick();
          convert(m, "Pfund", "Unzen", 1);
          // assertShows waits here because both panes already show a page from start-up.
          assertShows(m.sourceExplanationPane, "/text/pfund_ger.html");
          assertShows(m.targetExplanationPane, "/text/unzen_ger.html");
     }

     /** A pane that already shows a page loads the next one in the background. */
     static void assertShows(JEditorPane pane, String page) throws InterruptedException {
          // The loop polls up to 250 times at 20 ms, about five seconds; String.valueOf turns a
          // null page into "null", so it keeps waiting.
          for (int i = 0; i < 250 && !String.valueOf(pane.getPage()).endsWith(page); i++) Thread.sleep(20);
          assertTrue(String.valueOf(pane.getPage()).endsWith(page), pane.getPage() + " is not " + page);
     }

     static AppletStub stub(Map<String, String> parameters) {
          return (AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(),
               new Class<?>[] { AppletStub.class },
               (proxy, method, args) -> method.getName().equals("getParameter") ? parameters.get(args[0]) : null);
     }

     @Test
     void appletParameterChoosesTheLanguage() {
          // Setting English first means the German text at 172 comes from the stub parameter.
          measurement.language = "English";
          assertEquals("Länge", startedWith(stub(Map.of("LanguageSettings", "German"))).distanceButton.getText());
          assertEquals("Länge", startedWith(stub(Map.of())).distanceButton.getText());
          // An unrecognised language value is expected to give the English texts.
          assertEquals("Length", startedWith(stub(Map.of("LanguageSettings", "French"))).distanceButton.getText());
          measurement m = startedWith(stub(Map.of()));
          // A second start on the same instance must leave exactly one component in the content
          // pane.
          m.start();
          assertEquals(1, m.getContentPane().getComponentCount(), "a second start adds no second interface");
     }
}
