// Stand-in for the colour picker library's type (shrunk name a_2) through which the picked
// colour is read.
package afzkl.development.colorpickerview.a;

public interface a_2 {

    /**
     * The colour the user picked (getColor).
     */
    int a();
}
