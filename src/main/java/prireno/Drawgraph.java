/*
 * Plots one series of (x, y) points as a line chart with JFreeChart, writes it to a PNG file and
 * then shows it in a window. The constructor copies its arguments into static fields, and main()
 * passes them to Drawg, which builds the dataset and the chart before saving and displaying them.
 * All state is static, so each new Drawgraph replaces the values of the previous one. For each
 * axis, a positive step selects a linear axis with fixed bounds and that tick spacing, and a step
 * of zero or less selects a logarithmic axis. A boxed note showing a value held in MultiGraphswtm
 * is drawn unless MultiGraphswtm.miti is 2.
 */
package prireno;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.RefineryUtilities;

public class Drawgraph{ //グラフ描画
	static int ndata;	//データ数
	static double[][] pldata; //データ配列
	static double[] t; //X軸のデータ配列
	/**
	 * x axis settings: xxm10 is the tick step, xxm11 the upper bound and xxm12 the lower bound; a
	 * step above 0 gives a linear axis, otherwise a logarithmic one.
	 */
	static double xxm10,xxm11,xxm12;
	/**
	 * Same roles for the y axis: step, upper bound, lower bound.
	 */
	static double yym10,yym11,yym12;
	static String gtitle; //グラフのタイトル
	static String xcom;
	static String ycom;
	/**
	 * Prefix of the PNG path; MultiGraphswtm.filea and ".png" are appended to it.
	 */
	static String nnamw;
    /**
     * Pixel height (nhyb) and width (nhxb) of both the saved image and the window.
     */
    static int nhyb;
    static int nhxb;

	/**
	 * nb1 becomes the height and nb2 the width. d must hold at least nd values, and each is copied
	 * into column 0 of pldata, the only series drawn.
	 */
	Drawgraph(int nd,double t0[],double d[],String g1,String gx,String gy,double xm10,double xm11,double xm12 ,double ym10, double ym11,double ym12,int nb1,int nb2,String namw){ //コンストラクタ

		gtitle=g1;
		ndata=nd;
		pldata= new double[ndata][1];
		t= new double[ndata];
		xcom= gx;
		ycom= gy;

		xxm10=xm10;
		xxm11=xm11;
		xxm12=xm12;

		yym10=ym10;
		yym11=ym11;
		yym12=ym12;

		nhyb=nb1;
		nhxb=nb2;

		nnamw=namw;

		for(int i=0;i<ndata;i++){
		   pldata[i][0]=d[i];
		   // After the loop, t refers to the caller's array t0 itself, not the array allocated
		   // above; with nd 0 the loop does not run and t stays that empty array.
		   t=t0;
		}
	}

	/**
	 * Draws with the values the last constructor call stored; namax 1 means one series, column 0
	 * of pldata.
	 */
	void main(){ // mainの代わり

    	        int namax=1;
    	        Drawg(namax,ndata,t,pldata,gtitle,xcom,ycom,nhyb,nhxb,nnamw);

    }


    // グラフ描画



   static void Drawg(int nseries,int nt ,double [] t,double[][] resp,String gtitle,String xc,String yc,int nhyb,int nhxb,String namq) {
    	        int width=nhxb; //ウィンドウの幅
    	 		int height=nhyb; //ウィンドウの高さ

    	 		// The theme applies to charts the factory creates afterwards, so it has to be set
    	 		// before createChart runs.
    	 		ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());


    	 		XYDataset dataset = createXYDataset(nseries,nt,t,resp);//データセット

    	 		JFreeChart freeChart=createChart(dataset,gtitle,xc,yc); // データセットからチャートを作成

    	 		// The PNG is written before the window opens and at the same size; saveAsFile only
    	 		// prints a failed write, so the window still appears.
    	 		saveAsFile(freeChart, namq+MultiGraphswtm.filea+".png", width, height);

    	 		ChartFrame cFrame = new ChartFrame(gtitle,freeChart); //チャートをウィンドウに表示
    	 		RefineryUtilities.centerFrameOnScreen(cFrame);
    	 		cFrame.setSize(width,height);
    	 		cFrame.setVisible(true);


   }

    /**
     * 折れ線グラフ用データセット
     * @return
     */
    private static XYDataset createXYDataset(int nseries,int nt , double []x,double[][] resp) {

        XYSeriesCollection xySeriesCollection = new XYSeriesCollection();

        for (int iseries=0;iseries<nseries;iseries++){
         // Every series is keyed by the static field gtitle, not by an argument.
         XYSeries xyseries_iseries = new XYSeries(gtitle);


        // series=1つの線なのでデータ数だけ点を追加する

        for (int i = 0; i < nt; i++) {
            // resp is indexed as [point][series], and every series shares the same x values; at
            // least nt entries are read from both arrays.
            xyseries_iseries.add(x[i], resp[i][iseries]);
        }

        xySeriesCollection.addSeries(xyseries_iseries);  //系列ごとに線1本
        }
        //返却
        return xySeriesCollection;
    }

    // 実際のchart作成
    public static JFreeChart createChart(XYDataset dataset,String gtitle,String xc,String yc) {

		// The legend, tooltips and URLs are all off, so the series key is not shown in a legend.
		JFreeChart chart = ChartFactory.createXYLineChart( //括弧内がグラフの描画にあたっての設定
                gtitle,   							// タイトル
                xc,         						// x軸の名前
                yc,         						// y軸の名前
                dataset,          					// データセット
                PlotOrientation.VERTICAL, 			// 方向：縦
                false,                     			// 凡例 表示：なし
                false,                    			// ツールチップ：なし
                false                     			// URL：なし
			);

            // 背景色を設定する場合

            chart.setBackgroundPaint(Color.WHITE);//ChartPanel全体の背景色

           //インセット(チャート左右上下の余白)
           chart.setPadding(new RectangleInsets(0, 0, 0, 10));

           // チャートからプロットを取得する
            XYPlot plot = (XYPlot)chart.getPlot();

            //---背景---
            //外枠線の色
            plot.setOutlinePaint(Color.black);


			BasicStroke ws6 = new BasicStroke(1.0f);                  //BasicStroke:線の太さ指定
			plot.setOutlineStroke(ws6);

            //外枠線の表示・非表示

            plot.setOutlineVisible(true);

            //背景色
            plot.setBackgroundPaint(Color.white);

            //背景の透明度指定
            plot.setBackgroundAlpha(1.0f);

            //データの透明度指定
            plot.setForegroundAlpha(1.0f);


       		//---x軸---
            //線形軸の時

            if (xxm10 >0){

            //x軸についての細かい設定ができるようにする
			NumberAxis domainAxis = (NumberAxis)plot.getDomainAxis();

			//x軸の字のフォントと大きさを設定
            domainAxis.setLabelFont(new Font("MSGothic", Font.BOLD, 12));
            domainAxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));

			//x軸自体の範囲を指定
			domainAxis.setLowerBound(xxm12);
			// Setting explicit bounds fixes the axis range instead of fitting it to the data.
			domainAxis.setUpperBound(xxm11);
            float next=(float)xxm10; //next=x軸の字の間隔

			// 目盛間隔の設定
			// Auto tick-unit selection picks from these standard units, and holding only one
			// forces the spacing xxm10.
			TickUnits tickUnits = new TickUnits();
			TickUnit unit = new NumberTickUnit(next);
			tickUnits.add(unit);
			domainAxis.setStandardTickUnits(tickUnits);


            //目盛を黒線で表示
            domainAxis.setTickMarkPaint(Color.black);
    		BasicStroke wsm = new BasicStroke(1.0f);
    		domainAxis.setTickMarkStroke(wsm);



            // x軸の目盛線表示
            plot.setDomainGridlinesVisible(true);

    		//グリッドを黒線で表示
    		plot.setDomainGridlinePaint(Color.black);

    		//グリッドの線の太さ設定
    		BasicStroke ws7 = new BasicStroke(.5f);
    		plot.setDomainGridlineStroke(ws7);

             }
            else {
			//対数軸の時
            LogarithmicAxis logarithmicaxis = new LogarithmicAxis(xc);

            logarithmicaxis.setExpTickLabelsFlag(false); //"10^2"のような指数表記にしない
            logarithmicaxis.setStrictValuesFlag(false); //正でない値があっても例外にしない
            //ログ軸の範囲を指定
            logarithmicaxis.setLowerBound(xxm12);
            logarithmicaxis.setUpperBound(xxm11);

              //ログ軸の字のフォントと大きさを設定
              logarithmicaxis.setLabelFont(new Font("MSGothic", Font.BOLD, 12));
              logarithmicaxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));
    		  // Replaces the plot's default linear domain axis; the log axis already carries the
    		  // label xc from its constructor.
    		  plot.setDomainAxis(logarithmicaxis);

    		  //log軸の目盛を黒線で表示
    		  logarithmicaxis.setTickMarkPaint(Color.black);
    		  BasicStroke wsm2 = new BasicStroke(1.0f);
    		  logarithmicaxis.setTickMarkStroke(wsm2);

           // x軸の目盛線表示
            plot.setDomainGridlinesVisible(true);

    		//グリッドを黒線で表示
    		plot.setDomainGridlinePaint(Color.black);

    		//グリッドの線の太さ設定
    		BasicStroke ws7 = new BasicStroke(.5f);
    		plot.setDomainGridlineStroke(ws7);
            }



            //---y軸---
            //線形軸の時
            if (yym10 >0){
            //y軸についての細かい設定ができるようにする
            NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();

            //y軸の字のフォントと大きさを設定
            rangeAxis.setLabelFont(new Font("MSGothic", Font.BOLD, 12));
            rangeAxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));

            rangeAxis.setAutoRange(false);

            // With auto-range off, the y axis spans exactly yym12 to yym11 whatever the data
            // holds.
            rangeAxis.setRange(yym12, yym11);

            TickUnits tickUnitsY = new TickUnits();
			float nextY=(float)yym10; //nextY=y軸の字の間隔
			TickUnit unitY = new NumberTickUnit(nextY);
			tickUnitsY.add(unitY);
			rangeAxis.setStandardTickUnits(tickUnitsY);

			//y軸の目盛を黒線で表示
            rangeAxis.setTickMarkPaint(Color.black);

			BasicStroke wsy = new BasicStroke(1.0f);
			rangeAxis.setTickMarkStroke(wsy);

            //y軸の値表示の桁数設定
            DecimalFormat df;
            // The number of decimals follows the step: 0.05 shows two (0.00), 0.5 shows one (0.0)
            // and 2 shows none (0).
            if(yym10<0.1){
            	df = new DecimalFormat("0.00");
            	rangeAxis.setNumberFormatOverride(df);
            }
            else if(yym10<1.0){
            	 df = new DecimalFormat("0.0");
            	 rangeAxis.setNumberFormatOverride(df);
            }
            else {
            	df = new DecimalFormat("0");
            	rangeAxis.setNumberFormatOverride(df);
            }

            //格子（grid）の表示・非表示の切り替えとか色や太さの取得ができるようにする
            plot.setRangeGridlinesVisible(true);



			//グリッドを黒線で表示
			plot.setRangeGridlinePaint(Color.black);

			//グリッドの線の太さ設定
			BasicStroke ws8 = new BasicStroke(.5f);
			plot.setRangeGridlineStroke(ws8);


            }
            else
            {
            //対数軸の時
            LogarithmicAxis rangeAxis = new LogarithmicAxis(yc);
            rangeAxis.setExpTickLabelsFlag(false); //"10^2"のような指数表記にしない
            rangeAxis.setStrictValuesFlag(false); //正でない値があっても例外にしない
            // y軸の範囲を指定
            rangeAxis.setLowerBound(yym12);
            rangeAxis.setUpperBound(yym11);
            // y軸の字のフォントと大きさを設定
            rangeAxis.setLabelFont(new Font("MSGothic", Font.BOLD, 12));
            rangeAxis.setTickLabelFont(new Font("MSGothic", Font.PLAIN, 10));
    		// Replaces the plot's default range axis, as on the x side.
    		plot.setRangeAxis(rangeAxis);

    		//log軸の目盛を黒線で表示
    		rangeAxis.setTickMarkPaint(Color.black);
    		BasicStroke wsmy2 = new BasicStroke(1.0f);
        	rangeAxis.setTickMarkStroke(wsmy2);

            //格子（grid）の表示・非表示の切り替えとか色や太さの取得ができるようにする
            plot.setRangeGridlinesVisible(true);

    		//グリッドを黒線で表示
			plot.setRangeGridlinePaint(Color.black);

			//グリッドの線の太さ設定
			BasicStroke ws9 = new BasicStroke(.5f);
			plot.setRangeGridlineStroke(ws9);
            }

            // 線の幅を変更
    		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
   			// Only series 0 gets this stroke and the colour below; any further series keep the
   			// renderer defaults.
   			renderer.setSeriesStroke(0, new BasicStroke(1));

   			// 系列0の線の色
    		GradientPaint gp1 = new GradientPaint(0.0f, 0.0f,new Color( MultiGraphswtm.color11 , MultiGraphswtm.color12 , MultiGraphswtm.color13), 0.0f, 0.0f, new Color( 136, 136, 255));
            // The start colour comes from the RGB values MultiGraphswtm.color11 to color13, and
            // java.awt.Color throws if any of them lies outside 0 to 255.
            renderer.setSeriesPaint(0, gp1);
            // 最大値の注記を表示
            if(MultiGraphswtm.miti!=2) {
                  // The note sits 1.5 steps left of the upper x bound, e.g. upper 100 and step 10
                  // give x = 85. miti 0 puts it half a step below the top; any other value but 2
                  // puts it half a step above the bottom. The text is centred on that point. On a
                  // logarithmic axis (step 0) a step is one decade: upper 1000 gives x = 31.6.
                  double xxm20=xxm10>0 ? xxm11-1.5*xxm10 : xxm11/Math.pow(10,1.5);
                  double yym20;
               // Half a step is 0.5 times yym10 on a linear axis, or a factor of 10^0.5 (about
               // 3.16) on a log axis; for example, with miti 0 and upper bound 1000 the note sits
               // at y = 316.2.
               if (MultiGraphswtm.miti == 0)
            	   yym20=yym10>0 ? yym11-0.5*yym10 : yym11/Math.pow(10,0.5);
               else
       	           yym20=yym10>0 ? yym12+0.5*yym10 : yym12*Math.pow(10,0.5);
               String s02;
    		   // Every case uses three decimals and a wider minimum field as the value grows:
    		   // 1234.5 gives "1234.500" and 5 gives "5.000". A width is only a minimum, so larger
    		   // or negative values are widened and never cut.
    		   if (MultiGraphswtm.dmaxmin0>=1e+3)
    		   {
                   s02=String.format("%8.3f",MultiGraphswtm.dmaxmin0);
               }
    		   else if(MultiGraphswtm.dmaxmin0>=1e+2)
    		   {
    	           s02=String.format("%7.3f",MultiGraphswtm.dmaxmin0);
    		   }
    		   else if(MultiGraphswtm.dmaxmin0>=1e+1)
    		   {
    	           s02=String.format("%6.3f",MultiGraphswtm.dmaxmin0);
    		   }
    		   else
    		   {
    	           s02=String.format("%5.3f",MultiGraphswtm.dmaxmin0);
    		   }
               String amaxk;
    		   // The label is 最大値= followed by the number and MultiGraphswtm.tani, with one space
    		   // at each end.
    		   amaxk=" 最大値="+s02+" "+ MultiGraphswtm.tani+" ";
    		   // The position is in data coordinates, so the note moves with the axis bounds.
    		   XYTextAnnotation Max = new XYTextAnnotation( amaxk,xxm20,yym20);
    		   Max.setFont(new Font("MSGothic", Font.BOLD, 12));
    		   Max.setBackgroundPaint(Color.white);
    		   Max.setOutlineVisible(true);

    		   Max.setOutlinePaint(Color.black);
    		   Max.setOutlineStroke(new BasicStroke(1.0f));

    		   // The note is added before the chart is returned, so both the PNG and the window
    		   // show it.
    		   plot.addAnnotation(Max);
            }

        return chart;
    }

    /**
     * Writes the chart as a PNG of the given size, creating any missing parent directories first;
     * errors are printed and not rethrown.
     */
    public static void saveAsFile(JFreeChart chart,String outputPath,int width,int height){

    	FileOutputStream out = null; //ファイルの出力のオブジェクト
	       try
	       {
		       File outFile = new File(outputPath); //ファイルオブジェクト
		       File parent = outFile.getParentFile(); //ディレクトリ指定がなければnull
		       // A bare file name has no parent, so no directory is made and the file is written
		       // relative to the working directory.
		       if(parent != null && !parent.exists()){
		    	   parent.mkdirs();
		       }
		       out=new FileOutputStream(outputPath); //ファイルの出力用のオブジェクト
		       ChartUtilities.writeChartAsPNG(out, chart, width, height); //チャートをファイルに書き込む。
		       out.flush(); //こっちは書き出し。

	       }catch (FileNotFoundException e){
	    	   e.printStackTrace();
	      } catch (IOException e) {
	    	  e.printStackTrace();
	       }
	       finally{
	         // out is still null when the stream was never opened; a failure while closing is
	         // ignored.
	         if(out != null){
		           try {
		                out.close();
				} catch (IOException e) {
				}
	        }
	       }
    }



}
