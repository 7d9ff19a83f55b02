/*
 * A Swing unit converter that runs as an applet or, through main, inside a JFrame, with English or
 * German labels chosen once from an applet parameter or the first command-line argument. The user
 * picks a quantity with a radio button, a value with the spinner, and a source and a target unit
 * with two combo boxes. For a button press, actionPerformed refills both combo boxes from that
 * quantity's name array; for any of its events it then loads an HTML explanation for each selected
 * unit and calls calculate. calculate divides the source unit's entry in the quantity's multiplier
 * array by the target unit's entry, or uses fixed offset formulas for temperature, and writes the
 * factor and the result into two labels. The stopCalculate flag is read by the spinner listener
 * and by actionPerformed, and keeps calculate from running while the combo boxes are being emptied
 * and refilled.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class measurement
     extends JApplet
     implements ActionListener {

     /**
      * Shown at the start of the footer label that initComponents builds.
      */
     static String versionNumber = "v1.4";
     int sceneHeight = 200, sceneWidth = 900;
     Box dummyBoxCol1 = Box.createHorizontalBox();
     Box dummyBoxCol3 = Box.createHorizontalBox();
     Box dummyBoxRow1 = Box.createHorizontalBox();
     Box dummyBoxRow2 = Box.createHorizontalBox();
     Box dummyBoxRow3 = Box.createHorizontalBox();

     /**
      * Display names for the length units. Entry i of this array, of its German twin and of
      * distanceMultiplier all describe the same unit, because calculate looks up the multiplier by
      * the combo box's selected index; adding or reordering a unit means changing all three arrays
      * in step.
      */
     String[] distanceUnitsEnglish = { "Meters", "Kilometers", "Decimeters",
          "Centimeters", "Millimeters", "Angstrom", "Statute miles",
          "Nautical miles", "Inches", "Astronomical Units", "Lightyears",
          "Parsec", "yards", "feet" };
     String[] distanceUnitsGerman = { "Meter", "Kilometer", "Dezimeter",
          "Zentimeter", "Millimeter", "Angstrom", "Britische Landmeilen",
          "Nautische Meilen", "Zoll", "Astronomische Einheiten", "Lichtjahre",
          "Parsec", "Yards", "Fuss" };
     /**
      * Metres in one of each unit, in the same order as the length name arrays. Converting divides
      * the source entry by the target entry, so feet to inches gives 0.3048 / 0.0254 = 12 and
      * statute miles to kilometres gives 1609.334 / 1000 = 1.609334.
      */
     double[] distanceMultiplier = { 1,                  // m
          1000,               // km
          .1,                 // dm
          .01,                // cm
          .001,               // mm
          .1E-9,              // angstrom
          1609.334,           // miles
          1852,               // nautical miles
          .0254,              // inch
          1.49597870691E+11,  // astronomical units
          9.4607304725808E15, // lightyear
          3.0856776E+16,      // parsec
          0.9144,             // yard
          0.3048 };           // feet
     /**
      * Speed names, matched by position with speedMultiplier in both languages. Knots to
      * kilometres per hour works out as 0.51444 / (1 / 3.6) = 1.851984.
      */
     String[] speedUnitsEnglish = { "Meter per second",
          "Kilometer per hour", "Miles per hour", "Knots", "Mach",
          "Lightspeed" };
     String[] speedUnitsGerman = { "Meter pro Sekunde",
          "Kilometer pro Stunde", "Meilen pro Stunde", "Knoten", "Mach",
          "Lichtgeschwindigkeit" };
     // meters per second for one unit
     double[] speedMultiplier = { 1, 1 / 3.6, 0.4470372222222222, .51444, 343, 299792458 };

     /**
      * Mass names, matched by position with weightMultiplier; the German list must keep the same
      * order.
      */
     String[] weightUnitsEnglish = { "Kilogram", "Gramme", "Pounds", "Tons",
          "Ounces", "Unified atomic mass units" };     // u
     String[] weightUnitsGerman = { "Kilogramm", "Gramm", "Pfund", "Tonnen",
          "Unzen", "Atomare Masseneinheiten" };     // u
     /**
      * Kilograms in one of each mass unit, with Tons taken as 1000 kg. Pounds to grams, for
      * example, is 0.45359237 / 0.001 = 453.59237.
      */
     double[] weightMultiplier = { 1, .001, .45359237, 1000, .028349523125,
          1.660538782E-27 };

     /**
      * Time names, matched by position with timeMultiplier.
      */
     String[] timeUnitsEnglish = { "Seconds", "Minutes", "Hours", "Days",
          "Weeks", "Months", "Years" };
     String[] timeUnitsGerman = { "Sekunden", "Minuten", "Stunden", "Tage",
          "Wochen", "Monate", "Jahre" };
     /**
      * Seconds in one of each time unit; the integer products give 86400 for a day and 604800 for
      * a week, so weeks to hours is 604800 / 3600 = 168.
      */
     double[] timeMultiplier = { 1, 60, 3600, 3600 * 24, 3600 * 24 * 7,
          2.55144E06, 3.15581495E07 };

     /**
      * Volume names, matched by position with volumeMultiplier.
      */
     String[] volumeUnitsEnglish = { "Liter", "Cubic meter", "Cubic centimeter",
          "Microliter" };
     String[] volumeUnitsGerman = { "Liter", "Kubikmeter", "Kubikzentimeter",
          "Mikroliter" };
     /**
      * Litres in one of each volume unit, so cubic metres to cubic centimetres is 1000 / 0.001 =
      * 1E6.
      */
     double[] volumeMultiplier = { 1, 1000, .001, 0.000001 };

     /**
      * Energy names, matched by position with energyMultiplier.
      */
     String[] energyUnitsEnglish = { "Joule", "Calories", "Kilowatt hours" }; // J
     String[] energyUnitsGerman = { "Joule", "Kalorien", "Kilowattstunden" }; // J
     /**
      * Joules in one of each energy unit; kilowatt hours to joules is 3.6E6 / 1, and joules to
      * kilowatt hours is 1 / 3.6E6, shown as 2.77778E-07.
      */
     double[] energyMultiplier = { 1, 4.182, 3.6E6 };

     String[] powerUnitsEnglish = { "Watts", "Horsepower", "Kilowatts" }; // W
     String[] powerUnitsGerman = { "Watt", "Pferdestaerken", "Kilowatt" }; // W
     /**
      * Watts in one of each power unit; horsepower to kilowatts is 735.49875 / 1000 = 0.73549875.
      */
     double[] powerMultiplier = { 1, 735.49875, 1000 };

     /**
      * Temperature names. calculate does not use a ratio for these but fixed formulas keyed on
      * index 0 (Kelvin), 1 (Celsius) and 2 (Farenheit), so the order here must match those
      * branches.
      */
     String[] temperatureUnitsEnglish = { "Kelvin", "Celsius", "Farenheit" };
     String[] temperatureUnitsGerman = { "Kelvin", "Celsius", "Farenheit" };
     double[] temperatureMultiplier = { 1, 1000, 1 };

     /**
      * Angle names, matched by position with angleMultiplier. Degrees to arcminutes gives (1/360)
      * / (1/21600) = 60, and one Point is (1/32) / (1/360) = 11.25 degrees.
      */
     String[] angleUnitsEnglish = { "Radian", "Degrees", "Arcminutes", "Point" };
     String[] angleUnitsGerman = { "Rad", "Grad", "Bogenminuten", "Strich" };
     // fraction of a full turn for one unit
     double[] angleMultiplier = { 0.15915494074072684, 1 / 360.0, 1 / 21600.0,
          1 / 32.0 };

     /**
      * Area names, matched by position with areaMultiplier.
      */
     String[] areaUnitsEnglish = { "Square meters", "Hectare", "Morgen",
          "Are", "Barn" };
     String[] areaUnitsGerman = { "Quadratmeter", "Hektar", "Morgen", "Ar",
          "Barn" };
     /**
      * Square metres in one of each area unit; hectare to are is 10000 / 100 = 100, and one Morgen
      * is 2500 square metres.
      */
     double[] areaMultiplier = { 1, 10000, 2500, 100, 0.1E-27 };

     /**
      * Created in initComponents; start treats a null value here as the sign that the interface is
      * not built yet.
      */
     JSpinner givenValueSpinner;
     /**
      * Backs the spinner and is read directly by calculate. The arrow buttons step by 0.1 between
      * the bounds 1.0 and 1E8.
      */
     SpinnerNumberModel givenValueNumberModel = new SpinnerNumberModel(
          1.0, 1.0,   // initial value, min
          1E8, 0.1);    // max, step
     /**
      * One button per quantity; calculate finds the active quantity by asking each button
      * isSelected, and actionPerformed tells the presses apart by their action commands.
      */
     JRadioButton energyButton;
     JRadioButton speedButton;
     JRadioButton timeButton;
     JRadioButton distanceButton;
     JRadioButton weightButton;
     JRadioButton volumeButton;
     JRadioButton powerButton;
     JRadioButton temperatureButton;
     JRadioButton angleButton;
     JRadioButton areaButton;
     /**
      * Both boxes always hold the same list of names; calculate uses only their selected indices.
      */
     JComboBox sourceUnitComboBox;
     JComboBox targetUnitComboBox;
     /**
      * resultLabel shows the converted value and multiplierLabel the factor or temperature
      * formula; every calculate call that finds a selection rewrites both.
      */
     JLabel resultLabel;
     JLabel multiplierLabel;
     JLabel sourceLabel;
     JLabel versionLabel;
     /**
      * Static, so shared by all instances. main sets it before the applet exists and init may
      * overwrite it; any value other than "German" or "XXX" sends initComponents, actionPerformed
      * and the explanation lookup down the English path, which is also what happens when this
      * starting value is never replaced.
      */
     static String language = "initalValue";
     /**
      * Stays at this marker when getParameter throws, so init can tell that no parameter was read;
      * a browser host whose page lacks the parameter gives null instead.
      */
     String givenParam = "nothing yet";
     /**
      * Left and right HTML panes describing the selected source and target units; setExplanation
      * loads their pages.
      */
     JEditorPane sourceExplanationPane = new JEditorPane();
     JEditorPane targetExplanationPane = new JEditorPane();
     /**
      * True while actionPerformed empties and refills the combo boxes. Those changes fire combo
      * box action events, and without this flag the nested calls would run setExplanation and
      * calculate against lists that are empty or half filled; the spinner listener checks it too.
      */
     boolean stopCalculate = false;

     // Listen for changes of the spinner value
     ChangeListener listener = new ChangeListener() {
          // Recomputes on every value change, typed or stepped, unless a combo box refill is in
          // progress.
          public void stateChanged(ChangeEvent event) {
               if ( ! stopCalculate ) {
                    calculate();
               }
          }
     };

     /**
      * Only decides the language; the components are built later in start, so the language is
      * fixed before any label text is chosen.
      */
     public void init() {
          // Use plain instead of bold Metal fonts
          UIManager.put("swing.boldMetal", Boolean.FALSE);

          try {
               givenParam = getParameter("LanguageSettings");
          } catch (NullPointerException e) {
               // no applet stub when started standalone
               System.out.println("could not get parameter 'LanguageSettings'");
          }
          // If the parameter was absent or could not be read, language keeps whatever main or the
          // field initializer gave it. Any value other than exactly "German" (compareTo is
          // case-sensitive) selects English.
          if (givenParam != null && givenParam.compareTo("nothing yet") != 0) {
               if (givenParam.compareTo("German") == 0) language = "German";
               else language = "English";
          }
     }

     /**
      * Uses givenValueSpinner as the built-once marker because initComponents assigns it and
      * nothing in this class clears it again.
      */
     public void start() {
          // A host calls start again when the page is revisited; the interface is built only once.
          if (givenValueSpinner == null) initComponents();
     }

     /**
      * Standalone entry point: a first argument of exactly "German" selects German, anything else
      * or no argument selects English. This runs before init, whose caught exception leaves
      * givenParam at its marker, so this choice stands.
      */
     public static void main(String args[]) {
          if ( args.length > 0 ) {
               if (args[0].compareTo("German") == 0)
                    language = "German";
               else
                    language = "English";
          } else {
               language = "English";
          }
          JFrame f = new JFrame("Measurement");
          f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

          // Calls init and then start by hand, in the order a browser host would, so the language
          // is settled before initComponents builds the labels.
          JApplet applet = new measurement();
          applet.init();
          applet.start();
          // The "Center" name serves as the BorderLayout constraint for the frame's content pane.
          f.getContentPane().add("Center", applet);

          // pack sizes the frame from the preferred sizes set in initComponents, such as the 190
          // px combo boxes and the 420 by 250 px explanation panes.
          f.pack();
          f.setVisible(true);
     }

     /**
      * Builds the whole interface once, in an order later steps depend on: the spinner and its
      * listener, the language-specific buttons and combo boxes, the button group and action
      * listeners, the layout of three stacked panels, the first explanation pages, and finally one
      * calculate call that replaces the placeholder label texts.
      */
     public void initComponents() {
          GridBagConstraints c = new GridBagConstraints();
          Font font1 = new Font("Arial", Font.PLAIN, 16);
          Font font2 = new Font("Arial", Font.PLAIN, 12);
          Box inputBoxCol1 = Box.createHorizontalBox();
          Box inputBoxCol2 = Box.createHorizontalBox();
          Box inputBoxCol3 = Box.createHorizontalBox();
          Box inputBoxCol4 = Box.createHorizontalBox();
          Box dummyBoxRow4 = Box.createHorizontalBox();
          Box dummyBoxRow5 = Box.createHorizontalBox();
          Box dummyBoxRow6 = Box.createHorizontalBox();
          Box convertBoxCol1 = Box.createHorizontalBox();
          Box convertBoxCol2 = Box.createHorizontalBox();
          Box convertBoxCol3 = Box.createHorizontalBox();
          Box convertBoxCol4 = Box.createHorizontalBox();
          Box convertBoxCol5 = Box.createHorizontalBox();

          getContentPane().setLayout(new BorderLayout());

          JPanel inputPanel = new JPanel();
          JPanel convertPanel = new JPanel();
          JPanel explanationPanel = new JPanel();
          JPanel vMergePanel = new JPanel();
          inputPanel.setLayout(new GridBagLayout());
          convertPanel.setLayout(new GridBagLayout());
          explanationPanel.setLayout(new FlowLayout());
          // The input, convert and explanation panels and the footer are stacked top to bottom in
          // this panel.
          vMergePanel.setLayout(new BoxLayout(vMergePanel, BoxLayout.Y_AXIS));

          // Create a spinner with the formatted numeric text field.
          givenValueSpinner = new JSpinner(givenValueNumberModel);
          // Null when the spinner uses a non-default editor, in which case only the text field
          // styling below is skipped.
          JFormattedTextField ftf = getTextField(givenValueSpinner);
          if (ftf != null) {
               ftf.setFont(font1);
               ftf.setColumns(10);
               ftf.setHorizontalAlignment(JTextField.RIGHT);
          }
          givenValueSpinner.addChangeListener(listener);
          givenValueSpinner.setFont(font1);

          // Create radio button
          if (language.compareTo("German") == 0) {
               energyButton = new JRadioButton("Energie");
               energyButton.setMnemonic(KeyEvent.VK_E);
               speedButton = new JRadioButton("Geschwindigkeit");
               speedButton.setMnemonic(KeyEvent.VK_G);
               timeButton = new JRadioButton("Zeit");
               timeButton.setMnemonic(KeyEvent.VK_Z);
               distanceButton = new JRadioButton("Länge");
               distanceButton.setMnemonic(KeyEvent.VK_L);
               weightButton = new JRadioButton("Masse");
               weightButton.setMnemonic(KeyEvent.VK_M);
               volumeButton = new JRadioButton("Volumen");
               volumeButton.setMnemonic(KeyEvent.VK_V);
               powerButton = new JRadioButton("Leistung");
               powerButton.setMnemonic(KeyEvent.VK_I);
               temperatureButton = new JRadioButton("Temperatur");
               temperatureButton.setMnemonic(KeyEvent.VK_T);
               angleButton = new JRadioButton("Winkel");
               angleButton.setMnemonic(KeyEvent.VK_W);
               areaButton = new JRadioButton("Fläche");
               areaButton.setMnemonic(KeyEvent.VK_F);
               sourceUnitComboBox = new JComboBox(distanceUnitsGerman);
               targetUnitComboBox = new JComboBox(distanceUnitsGerman);
          } else if (language.compareTo("XXX") == 0) {
               energyButton = new JRadioButton("XXX");
          } else {
               energyButton = new JRadioButton("Energy");
               energyButton.setMnemonic(KeyEvent.VK_E);
               speedButton = new JRadioButton("Speed");
               speedButton.setMnemonic(KeyEvent.VK_S);
               timeButton = new JRadioButton("Time");
               timeButton.setMnemonic(KeyEvent.VK_T);
               distanceButton = new JRadioButton("Length");
               distanceButton.setMnemonic(KeyEvent.VK_L);
               weightButton = new JRadioButton("Mass");
               weightButton.setMnemonic(KeyEvent.VK_M);
               volumeButton = new JRadioButton("Volume");
               volumeButton.setMnemonic(KeyEvent.VK_V);
               powerButton = new JRadioButton("Power");
               powerButton.setMnemonic(KeyEvent.VK_P);
               temperatureButton = new JRadioButton("Temperature");
               temperatureButton.setMnemonic(KeyEvent.VK_U);
               angleButton = new JRadioButton("Angle");
               angleButton.setMnemonic(KeyEvent.VK_A);
               areaButton = new JRadioButton("Area");
               areaButton.setMnemonic(KeyEvent.VK_R);
               sourceUnitComboBox = new JComboBox(distanceUnitsEnglish);
               targetUnitComboBox = new JComboBox(distanceUnitsEnglish);
          }

          sourceUnitComboBox.setFont(font1);
          targetUnitComboBox.setFont(font1);
          // A fixed preferred size keeps the box width from following the longest unit name when
          // another list is loaded.
          sourceUnitComboBox.setPreferredSize(new Dimension(190, 25));
          targetUnitComboBox.setPreferredSize(new Dimension(190, 25));

          // The group lets only one button be selected at a time, so one of the isSelected checks
          // in calculate picks the multiplier array.
          ButtonGroup group = new ButtonGroup();
          group.add(speedButton);
          group.add(timeButton);
          group.add(distanceButton);
          group.add(volumeButton);
          group.add(weightButton);
          group.add(energyButton);
          group.add(powerButton);
          group.add(temperatureButton);
          group.add(angleButton);
          group.add(areaButton);

          distanceButton.setFont(font1);
          // These command strings must match the ones tested in actionPerformed exactly; a press
          // with a non-matching command would only reload explanations and recalculate, leaving
          // the unit lists unchanged.
          distanceButton.setActionCommand("distanceButtonPressed");
          distanceButton.addActionListener(this);
          // setSelected fires no action event, so the unit lists are not refilled here; they
          // already hold the length units from their constructors.
          distanceButton.setSelected(true);
          speedButton.setFont(font1);
          speedButton.setActionCommand("speedButtonPressed");
          speedButton.addActionListener(this);
          timeButton.setFont(font1);
          timeButton.setActionCommand("timeButtonPressed");
          timeButton.addActionListener(this);
          energyButton.setFont(font1);
          energyButton.setActionCommand("energyButtonPressed");
          energyButton.addActionListener(this);
          weightButton.setFont(font1);
          weightButton.setActionCommand("weightButtonPressed");
          weightButton.addActionListener(this);
          volumeButton.setFont(font1);
          volumeButton.setActionCommand("volumeButtonPressed");
          volumeButton.addActionListener(this);
          powerButton.setFont(font1);
          powerButton.setActionCommand("powerButtonPressed");
          powerButton.addActionListener(this);
          temperatureButton.setFont(font1);
          temperatureButton.setActionCommand("temperatureButtonPressed");
          temperatureButton.addActionListener(this);
          areaButton.setFont(font1);
          areaButton.setActionCommand("areaButtonPressed");
          areaButton.addActionListener(this);
          angleButton.setFont(font1);
          angleButton.setActionCommand("angleButtonPressed");
          angleButton.addActionListener(this);

          // Placeholder texts; the calculate call at the end of this method overwrites both.
          multiplierLabel = new JLabel("1.0");
          multiplierLabel.setFont(font1);
          resultLabel = new JLabel("1.123");
          resultLabel.setFont(font1);

          // Invisible 170-pixel-wide struts in row 0 give the first four radio button columns a
          // minimum width, so the buttons line up as a grid.
          inputBoxCol1.add(Box.createRigidArea(new Dimension(170, 1)));
          inputBoxCol2.add(Box.createRigidArea(new Dimension(170, 1)));
          inputBoxCol3.add(Box.createRigidArea(new Dimension(170, 1)));
          inputBoxCol4.add(Box.createRigidArea(new Dimension(170, 1)));
          dummyBoxRow4.add(Box.createRigidArea(new Dimension(1, 20)));
          dummyBoxRow5.add(Box.createRigidArea(new Dimension(1, 20)));
          dummyBoxRow6.add(Box.createRigidArea(new Dimension(1, 20)));

          // Row 1
          c.insets = new Insets(10, 0, 0, 0);  //top padding

          // GridBagLayout copies the constraints on each add, so reusing and changing c afterwards
          // does not affect components already added.
          c.gridwidth = 1;                           //reset to default
          c.gridx = 0;
          c.gridy = 0;
          inputPanel.add(inputBoxCol1, c);
          c.gridwidth = 1;
          c.gridx = 1;
          c.gridy = 0;
          inputPanel.add(inputBoxCol2, c);
          c.gridwidth = 1;
          c.gridx = 2;
          c.gridy = 0;
          inputPanel.add(inputBoxCol3, c);
          c.gridwidth = 1;
          c.gridx = 3;
          c.gridy = 0;
          inputPanel.add(inputBoxCol4, c);

          // Row Radio Buttons
          c.anchor = GridBagConstraints.LINE_START;
          c.gridwidth = 1;                            //reset to default
          c.gridx = 0;
          c.gridy = 1;
          inputPanel.add(distanceButton, c);
          c.gridx = 1;
          c.gridy = 1;
          inputPanel.add(speedButton, c);
          c.gridx = 2;
          c.gridy = 1;
          inputPanel.add(timeButton, c);
          c.gridx = 3;
          c.gridy = 1;
          inputPanel.add(powerButton, c);
          c.gridx = 4;
          c.gridy = 1;
          inputPanel.add(angleButton, c);

          // Second row of quantities, using the same five columns as the first.
          c.gridx = 0;
          c.gridy = 2;
          inputPanel.add(energyButton, c);
          c.gridx = 1;
          c.gridy = 2;
          inputPanel.add(weightButton, c);
          c.gridx = 2;
          c.gridy = 2;
          inputPanel.add(volumeButton, c);
          c.gridx = 3;
          c.gridy = 2;
          inputPanel.add(temperatureButton, c);
          c.gridx = 4;
          c.gridy = 2;
          inputPanel.add(areaButton, c);

          // Row 2

          convertBoxCol1.add(Box.createRigidArea(new Dimension(170, 1)));
          // The five struts set minimum column widths of 170, 190, 120, 120 and 190 pixels. They
          // sit in the same row-1 cells as the spinner, combo boxes and labels added below, so
          // each column takes the larger of the strut and its control.
          convertBoxCol2.add(Box.createRigidArea(new Dimension(190, 1)));
          convertBoxCol3.add(Box.createRigidArea(new Dimension(120, 1)));
          convertBoxCol4.add(Box.createRigidArea(new Dimension(120, 1)));
          convertBoxCol5.add(Box.createRigidArea(new Dimension(190, 1)));

          c.insets = new Insets(10, 10, 0, 0);  //top and left padding
          c.gridwidth = 1;                       //reset to default
          c.gridx = 0;
          c.gridy = 1;
          convertPanel.add(convertBoxCol1, c);
          c.gridx = 1;
          c.gridy = 1;
          convertPanel.add(convertBoxCol2, c);
          c.gridx = 2;
          c.gridy = 1;
          convertPanel.add(convertBoxCol3, c);
          c.gridx = 3;
          c.gridy = 1;
          convertPanel.add(convertBoxCol4, c);
          c.gridx = 4;
          c.gridy = 1;
          convertPanel.add(convertBoxCol5, c);
          //row with sourceUnitComboBox specifications
          c.gridx = 0;
          c.gridy = 1;
          convertPanel.add(givenValueSpinner, c);
          c.gridx = 1;
          c.gridy = 1;
          convertPanel.add(sourceUnitComboBox, c);
          // The factor label is centred, the result is pushed to the right end of its cell and the
          // target box to the left end of its own, so the row reads value, source unit, factor,
          // result, target unit.
          c.anchor = GridBagConstraints.CENTER;
          c.gridx = 2;
          c.gridy = 1;
          convertPanel.add(multiplierLabel, c);
          c.anchor = GridBagConstraints.LINE_END;
          c.gridx = 3;
          c.gridy = 1;
          convertPanel.add(resultLabel, c);
          c.anchor = GridBagConstraints.LINE_START;
          c.gridx = 4;
          c.gridy = 1;
          convertPanel.add(targetUnitComboBox, c);

          // Combobox listeners
          sourceUnitComboBox.addActionListener(this);
          // A selection change arrives with the combo box's default action command
          // "comboBoxChanged", which matches no button branch, so actionPerformed goes straight to
          // reloading the explanations and recalculating.
          targetUnitComboBox.addActionListener(this);

          // Read-only so the loaded HTML cannot be edited in place.
          sourceExplanationPane.setEditable(false);
          targetExplanationPane.setEditable(false);
          JScrollPane scrollPane1 = new JScrollPane(sourceExplanationPane);
          // A permanent vertical scrollbar keeps the pane width steady when a page switches
          // between short and long.
          scrollPane1.setVerticalScrollBarPolicy(
               JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
          // Preferred 420 by 250 px each; the small minimum lets the panes shrink when the window
          // is smaller.
          scrollPane1.setPreferredSize(new Dimension(420, 250));
          scrollPane1.setMinimumSize(new Dimension(10, 10));
          JScrollPane scrollPane2 = new JScrollPane(targetExplanationPane);
          scrollPane2.setVerticalScrollBarPolicy(
               JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
          scrollPane2.setPreferredSize(new Dimension(420, 250));
          scrollPane2.setMinimumSize(new Dimension(10, 10));
          explanationPanel.add(scrollPane1);
          explanationPanel.add(scrollPane2);

          // Initialize
          sourceUnitComboBox.setSelectedIndex(0);
          targetUnitComboBox.setSelectedIndex(0);
          // Loads the pages for the first length unit in both panes, for example
          // text/meters_en.html in English or text/meter_ger.html in German.
          if (language.compareTo("German") == 0) {
               setExplanation(sourceExplanationPane, sourceUnitComboBox.getSelectedItem() + "_ger");
               setExplanation(targetExplanationPane, targetUnitComboBox.getSelectedItem() + "_ger");
          } else {
               setExplanation(sourceExplanationPane, sourceUnitComboBox.getSelectedItem() + "_en");
               setExplanation(targetExplanationPane, targetUnitComboBox.getSelectedItem() + "_en");
          }

          // The footer begins with versionNumber.
          sourceLabel = new JLabel(versionNumber + "         Source & info:    www.unit-converter.example               Comments based on www.wikipedia.org");
          sourceLabel.setFont(font2);
          vMergePanel.add(inputPanel);
          vMergePanel.add(convertPanel);
          vMergePanel.add(explanationPanel);
          vMergePanel.add(sourceLabel);
          sourceLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
          getContentPane().add(vMergePanel);
          // First result: the spinner holds 1.0 and both boxes select the first length unit, so
          // the ratio is 1 / 1 and the labels read " * 1.00000E00" and " = 1.00000E00".
          calculate();
     }

     /**
      * Turns a unit name plus language suffix into a resource path and shows that HTML page in the
      * given pane. Spaces become underscores and the result is lower-cased, so "Statute miles_en"
      * becomes text/statute_miles_en.html; a missing resource or a read error puts a message in
      * the pane instead and also prints it to standard error.
      */
     public void setExplanation(JEditorPane explanationPane, String fileName) {
          String fileNameLocal = fileName.replaceAll(" ", "_");
          fileNameLocal = fileNameLocal.toLowerCase();
          String s = "text/" + fileNameLocal + ".html";
          // Class.getResource resolves this relative name against the class's package, here the
          // default package, so the files are looked up under text/ at the classpath root.
          URL helpURL = measurement.class.getResource(s);
          if (helpURL != null) {
               try {
                    // Replaces the pane's content with the page at this URL; an IOException leaves
                    // the error message in the pane instead.
                    explanationPane.setPage(helpURL);
               } catch (IOException e) {
                    explanationPane.setText("Attempted to read a bad URL: " + s);
                    System.err.println("Attempted to read a bad URL: " + s);
               }
          } else {
               explanationPane.setText("Couldn't find file: " + s);
               System.err.println("Couldn't find file: " + s);
          }
     }

     /**
      * Returns a reference to the editor component of spinner.
      */
     public JFormattedTextField getTextField(JSpinner spinner) {
          // Only the standard JSpinner.DefaultEditor types expose a formatted text field; for any
          // other editor the class name is printed and null comes back, which initComponents
          // checks before styling.
          JComponent editor = spinner.getEditor();
          if (editor instanceof JSpinner.DefaultEditor) {
               return ((JSpinner.DefaultEditor) editor).getTextField();
          } else {
               System.err.println("Unexpected editor type: "
                    + spinner.getEditor().getClass());
               return null;
          }
     }

     /**
      * An event listener
      *
      */
     public void actionPerformed(ActionEvent e) {
          // Handles both radio button presses and combo box changes. A button press refills both
          // combo boxes with the pressed quantity's names in the current language, then the final
          // block reloads the explanation pages and recalculates; a combo box change carries none
          // of these commands and goes straight to that final block.
          if (e.getActionCommand() == "speedButtonPressed") {
               // Removing and adding items changes the boxes' selection and fires their action
               // events, which re-enter this method; with the flag set, those nested calls skip
               // the final block instead of reading a half-built list.
               stopCalculate = true;
               // After removeAllItems the first addItem becomes the selected item, so both boxes
               // end on the quantity's first unit, index 0.
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < speedUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(speedUnitsGerman[i]);
                         targetUnitComboBox.addItem(speedUnitsGerman[i]);
                    }
               } else {
                    // In this case the boxes stay empty.
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < speedUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(speedUnitsEnglish[i]);
                              targetUnitComboBox.addItem(speedUnitsEnglish[i]);
                         }
                    }
               }
               // Cleared here so the final block of this same call runs once for the new lists.
               stopCalculate = false;
          }
          // Same steps as the speed branch, using the length tables that initComponents also
          // starts with.
          if (e.getActionCommand() == "distanceButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < distanceUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(distanceUnitsGerman[i]);
                         targetUnitComboBox.addItem(distanceUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < distanceUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(distanceUnitsEnglish[i]);
                              targetUnitComboBox.addItem(distanceUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "timeButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < timeUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(timeUnitsGerman[i]);
                         targetUnitComboBox.addItem(timeUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < timeUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(timeUnitsEnglish[i]);
                              targetUnitComboBox.addItem(timeUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "energyButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < energyUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(energyUnitsGerman[i]);
                         targetUnitComboBox.addItem(energyUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < energyUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(energyUnitsEnglish[i]);
                              targetUnitComboBox.addItem(energyUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "weightButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < weightUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(weightUnitsGerman[i]);
                         targetUnitComboBox.addItem(weightUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < weightUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(weightUnitsEnglish[i]);
                              targetUnitComboBox.addItem(weightUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "volumeButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < volumeUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(volumeUnitsGerman[i]);
                         targetUnitComboBox.addItem(volumeUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < volumeUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(volumeUnitsEnglish[i]);
                              targetUnitComboBox.addItem(volumeUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "powerButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < powerUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(powerUnitsGerman[i]);
                         targetUnitComboBox.addItem(powerUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < powerUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(powerUnitsEnglish[i]);
                              targetUnitComboBox.addItem(powerUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          // The temperature lists hold three names, whose indices 0 to 2 are what the temperature
          // formulas in calculate test.
          if (e.getActionCommand() == "temperatureButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < temperatureUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(temperatureUnitsGerman[i]);
                         targetUnitComboBox.addItem(temperatureUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < temperatureUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(temperatureUnitsEnglish[i]);
                              targetUnitComboBox.addItem(temperatureUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "angleButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < angleUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(angleUnitsGerman[i]);
                         targetUnitComboBox.addItem(angleUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < angleUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(angleUnitsEnglish[i]);
                              targetUnitComboBox.addItem(angleUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          if (e.getActionCommand() == "areaButtonPressed") {
               stopCalculate = true;
               sourceUnitComboBox.removeAllItems();
               targetUnitComboBox.removeAllItems();
               if (language.compareTo("German") == 0) {
                    for (int i = 0; i < areaUnitsGerman.length; i++) {
                         sourceUnitComboBox.addItem(areaUnitsGerman[i]);
                         targetUnitComboBox.addItem(areaUnitsGerman[i]);
                    }
               } else {
                    if (language.compareTo("XXX") == 0) {
                         System.out.println("No valid language: " + language);
                    } else {
                         for (int i = 0; i < areaUnitsEnglish.length; i++) {
                              sourceUnitComboBox.addItem(areaUnitsEnglish[i]);
                              targetUnitComboBox.addItem(areaUnitsEnglish[i]);
                         }
                    }
               }
               stopCalculate = false;
          }
          // Runs for every outer call once any refill is finished, while the nested calls made
          // during a refill stop here. Explanations are reloaded before calculate, so panes and
          // labels reflect the same selection.
          if ( ! stopCalculate ) {
               if (language.compareTo("German") == 0) {
                    setExplanation(sourceExplanationPane, sourceUnitComboBox.getSelectedItem() + "_ger");
                    setExplanation(targetExplanationPane, targetUnitComboBox.getSelectedItem() + "_ger");
               } else {
                    setExplanation(sourceExplanationPane, sourceUnitComboBox.getSelectedItem() + "_en");
                    setExplanation(targetExplanationPane, targetUnitComboBox.getSelectedItem() + "_en");
               }
               calculate();
          }
     }

     /**
      * Converts the spinner value from the selected source unit to the selected target unit,
      * writing the factor or formula to multiplierLabel and the value to resultLabel, both in the
      * pattern 0.00000E00, whose decimal separator follows the default locale. Temperature uses
      * formulas with offsets; every other quantity uses one ratio of multipliers.
      */
     public void calculate() {
          double result = 1;
          double sourceValue = givenValueNumberModel.getNumber().doubleValue();
          // Offsets cannot be expressed as one ratio, so each source and target index pair gets
          // its own formula. If either box has no selection, no branch matches and both labels
          // keep their previous text.
          if (temperatureButton.isSelected()) {
               // A factor of 1 for the three same-unit cases, which show the value unchanged and a
               // blank formula.
               double temperatureMultiplier = 1;
               if (sourceUnitComboBox.getSelectedIndex() == 0) {
                    if (targetUnitComboBox.getSelectedIndex() == 0) {
                         multiplierLabel.setText(" ");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              temperatureMultiplier * sourceValue));
                    }
                    // Kelvin to Celsius: 300 K gives 300 - 273.15 = 26.85, shown as 2.68500E01.
                    if (targetUnitComboBox.getSelectedIndex() == 1) {
                         multiplierLabel.setText(new DecimalFormat("0.00000E00").format(
                              sourceValue) + " - 273,15");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              sourceValue - 273.15));
                    }
                    // Kelvin to Farenheit: 300 K gives 300 * 1.8 - 459.67 = 80.33, shown as
                    // 8.03300E01.
                    if (targetUnitComboBox.getSelectedIndex() == 2) {
                         multiplierLabel.setText(new DecimalFormat("0.00000E00").format(
                              sourceValue) + " * 1,8 - 459,67");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              (sourceValue * 1.8) - 459.67));
                    }
               }
               if (sourceUnitComboBox.getSelectedIndex() == 1) {
                    if (targetUnitComboBox.getSelectedIndex() == 0) {
                         // Celsius to Kelvin: 25 gives 25 + 273.15 = 298.15, shown as 2.98150E02.
                         multiplierLabel.setText(new DecimalFormat("0.00000E00").format(
                              sourceValue) + " + 273,15");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              sourceValue + 273.15));
                    }
                    if (targetUnitComboBox.getSelectedIndex() == 1) {
                         multiplierLabel.setText(" ");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              temperatureMultiplier * sourceValue));
                    }
                    // Celsius to Farenheit: 100 gives 100 * 1.8 + 32 = 212, shown as 2.12000E02.
                    if (targetUnitComboBox.getSelectedIndex() == 2) {
                         multiplierLabel.setText(new DecimalFormat("0.00000E00").format(
                              sourceValue) + " * 1,8 + 32.0");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              (sourceValue * 1.8) + 32.0));
                    }
               }
               if (sourceUnitComboBox.getSelectedIndex() == 2) {
                    // Farenheit to Kelvin: 212 gives (212 + 459.67) / 1.8 = 373.15, shown as
                    // 3.73150E02.
                    if (targetUnitComboBox.getSelectedIndex() == 0) {
                         multiplierLabel.setText("( " + new DecimalFormat("0.00000E00").format(
                              sourceValue) + " + 459,67 ) / 1,8");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              (sourceValue + 459.67) / 1.8));
                    }
                    // Farenheit to Celsius: 212 gives (212 - 32) / 1.8 = 100, shown as 1.00000E02.
                    if (targetUnitComboBox.getSelectedIndex() == 1) {
                         multiplierLabel.setText("( " + new DecimalFormat("0.00000E00").format(
                              sourceValue) + " - 32.0 ) / 1,8");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              (sourceValue - 32.0) / 1.8));
                    }
                    if (targetUnitComboBox.getSelectedIndex() == 2) {
                         multiplierLabel.setText(" ");
                         resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                              temperatureMultiplier * sourceValue));
                    }
               }
          } else {
               // Each array holds the base-unit amount of one unit, so source over target is the
               // number of target units in one source unit; 2 km to metres gives 1000 / 1 = 1000
               // and a result of 2000. The selected button picks which array the combo box indices
               // refer to, so the lists shown must be the ones actionPerformed loaded for that
               // button.
               if (distanceButton.isSelected())
                    result = distanceMultiplier[sourceUnitComboBox.getSelectedIndex()] / distanceMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (speedButton.isSelected())
                    result = speedMultiplier[sourceUnitComboBox.getSelectedIndex()] / speedMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (timeButton.isSelected())
                    result = timeMultiplier[sourceUnitComboBox.getSelectedIndex()] / timeMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (weightButton.isSelected())
                    result = weightMultiplier[sourceUnitComboBox.getSelectedIndex()] / weightMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (energyButton.isSelected())
                    result = energyMultiplier[sourceUnitComboBox.getSelectedIndex()] / energyMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (powerButton.isSelected())
                    result = powerMultiplier[sourceUnitComboBox.getSelectedIndex()] / powerMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (volumeButton.isSelected())
                    result = volumeMultiplier[sourceUnitComboBox.getSelectedIndex()] / volumeMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (areaButton.isSelected())
                    result = areaMultiplier[sourceUnitComboBox.getSelectedIndex()] / areaMultiplier[targetUnitComboBox.getSelectedIndex()];
               if (angleButton.isSelected())
                    result = angleMultiplier[sourceUnitComboBox.getSelectedIndex()] / angleMultiplier[targetUnitComboBox.getSelectedIndex()];
               // The factor and the product use the same pattern, so 1.609334 prints as 1.60933E00
               // and 0.0254 as 2.54000E-02.
               multiplierLabel.setText(" * " + new DecimalFormat("0.00000E00").format(
                    result));
               // Example: 3 statute miles to kilometres shows " * 1.60933E00" and " = 4.82800E00",
               // since 3 * 1.609334 = 4.828002.
               resultLabel.setText(" = " + new DecimalFormat("0.00000E00").format(
                    sourceValue * result));
          }
     }



}
