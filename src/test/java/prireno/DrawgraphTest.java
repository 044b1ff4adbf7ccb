/*
 * Checks the XYPlot that Drawgraph builds for three points: axis type and bounds, where the note
 * with the maximum lands and when it is left out, and the line colour. The chart helper runs the
 * Drawgraph constructor before createChart so that the axis settings are in place. The static
 * MultiGraphswtm fields set here carry over between tests, so each test sets the ones it reads.
 */
package prireno;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.GradientPaint;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class DrawgraphTest {

    /** Sets the axis fields through the constructor, then builds the chart. */
    static XYPlot chart(double xm10, double xm11, double xm12, double ym10, double ym11, double ym12) {
        double[] t = {1, 2, 3};
        double[] d = {10, 20, 5};
        // The instance is discarded; only the axis settings it stores matter. In these tests each
        // axis triple acts as spacing, upper bound and lower bound, with spacing 0 giving a
        // logarithmic axis, so (1, 4, 0) gives a linear axis from 0 to 4.
        new Drawgraph(3, t, d, "g", "x", "y", xm10, xm11, xm12, ym10, ym11, ym12, 400, 600, "");
        XYSeries s = new XYSeries("g");
        // createChart takes its dataset separately, so the same points are added again.
        for (int i = 0; i < 3; i++) s.add(t[i], d[i]);
        JFreeChart chart = Drawgraph.createChart(new XYSeriesCollection(s), "g", "x", "y");
        return (XYPlot) chart.getPlot();
    }

    static void bounds(ValueAxis axis, double lower, double upper) {
        assertEquals(lower, axis.getLowerBound(), 0);
        assertEquals(upper, axis.getUpperBound(), 0);
    }

    @Test
    public void spacingAboveZeroIsLinearAndZeroIsLogarithmic() {
        MultiGraphswtm.miti = 2;
        XYPlot plot = chart(1, 4, 0, 0, 100, 1);
        assertTrue(plot.getDomainAxis() instanceof NumberAxis);
        assertFalse(plot.getDomainAxis() instanceof LogarithmicAxis);
        bounds(plot.getDomainAxis(), 0, 4);
        assertTrue(plot.getRangeAxis() instanceof LogarithmicAxis);

        // Here the range spacing 5 gives a linear axis from -5 to 25.
        plot = chart(0, 10, 0.1, 5, 25, -5);
        assertTrue(plot.getDomainAxis() instanceof LogarithmicAxis);
        assertFalse(plot.getRangeAxis() instanceof LogarithmicAxis);
        bounds(plot.getRangeAxis(), -5, 25);
    }

    @Test
    public void maximumNoteWithUnitUnlessMitiIsTwo() {
        MultiGraphswtm.dmaxmin0 = 12.5;
        MultiGraphswtm.tani = "mV";
        MultiGraphswtm.miti = 0;
        XYPlot plot = chart(1, 4, 0, 5, 25, 0);
        assertEquals(1, plot.getAnnotations().size());
        XYTextAnnotation note = (XYTextAnnotation) plot.getAnnotations().get(0);
        assertEquals(" 最大値=12.500 mV ", note.getText());
        // With miti 0 the note sits just inside the upper bound 25; with miti 1 it sits at 2.5,
        // just inside the lower bound 0.
        assertEquals(22.5, note.getY(), 0);

        MultiGraphswtm.miti = 1;
        note = (XYTextAnnotation) chart(1, 4, 0, 5, 25, 0).getAnnotations().get(0);
        assertEquals(2.5, note.getY(), 0);

        MultiGraphswtm.miti = 2;
        assertTrue(chart(1, 4, 0, 5, 25, 0).getAnnotations().isEmpty());
    }

    @Test
    public void maximumNoteStaysInsideLogarithmicAxes() {
        MultiGraphswtm.dmaxmin0 = 1000;
        MultiGraphswtm.miti = 0;
        XYTextAnnotation note = (XYTextAnnotation) chart(0, 100, 0.01, 0, 1000, 0.01).getAnnotations().get(0);
        // x is 100 divided by 10^1.5, about 3.16, and y is half a decade below the top 1000, or
        // above the bottom 0.01 when miti is 1.
        assertEquals(100 / Math.pow(10, 1.5), note.getX(), 1e-9);
        assertEquals(1000 / Math.sqrt(10), note.getY(), 1e-9);

        MultiGraphswtm.miti = 1;
        note = (XYTextAnnotation) chart(0, 100, 0.01, 0, 1000, 0.01).getAnnotations().get(0);
        assertEquals(0.01 * Math.sqrt(10), note.getY(), 1e-9);
    }

    @Test
    public void lineColourComesFromThePickedColour() {
        MultiGraphswtm.miti = 2;
        MultiGraphswtm.color11 = 200;
        MultiGraphswtm.color12 = 30;
        MultiGraphswtm.color13 = 40;
        GradientPaint paint = (GradientPaint) chart(1, 4, 0, 5, 25, 0).getRenderer().getSeriesPaint(0);
        assertEquals(new Color(200, 30, 40), paint.getColor1());
    }
}
