/*
 * Builds the main frame, lays it out and shows it.
 */
package Bravolio;

public class App
{
    //Start the program
    public static void main(String[] args)
    {
        AppFrame frame = new AppFrame();
        frame.validate();
        frame.setVisible(true);
    }
}
