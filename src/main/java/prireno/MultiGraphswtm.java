/*
 * Builds an SWT window where the user describes a two-column data file format, picks one or more
 * files and draws one graph per file. The constructor lays out the widgets on rows 25 pixels apart
 * and then runs the event loop itself. widgetSelected, the listener for every button, acts only on
 * four push buttons and reads the radio buttons when 作図 is pressed. Choosing files parses the
 * format fields into static fields, reads each file through FileRead and shows the combined column
 * extremes. Drawing rereads each file, scales it, maps columns to axes, gets automatic ticks from
 * Memori and passes the arrays to Drawgraph.
 */
package prireno;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

                /*     JAVA言語によるグラフ作成プログラム(SWT)                   */
                /*     複数のデータファイルを読み込み、ファイル毎にグラフを作図する    */
                        
public class MultiGraphswtm extends SelectionAdapter{
     /**
      * Set for each file while drawing to the larger of the scaled Y maximum and the absolute
      * scaled Y minimum; for Y values from -7 to 4 it becomes 7.
      */
     static  double dmaxmin0 ;                                                              
    /**
     * The file dialog's result replaces this array, and both read loops walk its full length. It
     * starts empty, so 作図 before any file is chosen draws nothing.
     */
    static String[] filem = new String[0];
    /**
     * Once files are chosen, pathn ends with the platform separator, so a file name can be
     * appended directly. filea holds the current file name up to its first dot, and tani holds the
     * Y unit text.
     */
    static  String pathn,filea,tani;
    /**
     * Format values parsed when files are chosen, each truncated from a double. yomit is the skip
     * line count and kosu the count of values used per file. data1 to data3 are the widths of
     * column 1, the separator and column 2. miti records 最大値描画位置 as 0 top, 1 bottom or 2 none.
     */
    static  int yomit, kosu, fkind, unitno, miti, data1, data2, data3;
    /**
     * RGB components of the last colour picked in the 線色 dialog, each 0 to 255; they start at 0,
     * and a cancelled dialog leaves them unchanged.
     */
    static int color11, color12, color13;
    /**
     * Values collected from the radio buttons when drawing. xjiku is 1 or 2 for the X column, jim1
     * and jim2 are each column's axis kind (1 算術, 2 対称, 3 対数), and zku1 and zku2 are 0 for
     * automatic ticks or 1 for manual ones. xjim, yjim, xzku and yzku hold the same values
     * rearranged per axis.
     */
    int kind, ykind, xjiku, jim1, jim2, zku1, zku2, xjim, yjim, xzku, yzku;
    /**
     * Working arrays filled at indices 0 to kosu-1, so kosu must not exceed 70000. While drawing,
     * dt holds the X values and ct the Y values; during file selection, dt holds column 1 and ct
     * column 2.
     */
    double[] ct = new double[70000];
    double[] dt = new double[70000];
    /**
     * Tick settings per axis after the X/Y mapping: em values belong to the X axis and dm values
     * to the Y axis. The 12 slot is the minimum tick, 11 the maximum and 10 the interval.
     */
    double em10, em11, em12, e1, dm10, dm11, dm12;
    /**
     * Tick settings as entered per data column: the em…1 values come from column 1's fields and
     * the dm…1 values from column 2's, in the same minimum, maximum and interval order. They are
     * all zero when that column's ticks are automatic.
     */
    double em101, em111, em121, dm101, dm111, dm121;
    /**
     * The d and c extremes cover columns 1 and 2 across all chosen files, while the x and y
     * extremes cover one file's scaled X and Y values. bf1 and bf2 are the scale factors of
     * columns 1 and 2.
     */
    double dmaxd, dmind, dmaxc, dminc, bf1, bf2, dmaxx, dminx, dmaxy, dminy, dami;
    String[] nam = new String[3];
    
    public static void main(String[] args) {
        // Returns only after the window is closed, because the constructor runs the event loop.
        new MultiGraphswtm();
    }
    
    private Display display;
    /**
     * Widgets are indexed by window section: row 0 is the file format area, row 1 the data
     * specification area and row 2 the graph area.
     */
    private Text[][] field = new Text[5][20];
    private Label[][] label = new Label[5][20];
    private Button[][] button = new Button[5][20];
    private Group[] gr = new Group[10];
    /**
     * rbun rows: row 0 holds column 1's axis kind (0 to 2) and tick mode (3 and 4), row 1 the same
     * for column 2, row 2 the maximum value position and row 3 the X data column.
     */
    private Button[][] rbun = new Button[10][20];
    private String[] bt = null;

    private Label atai1, atai2, atai3, atai4;
    private Label yokos1, yokos2;
    String gtitle, xc, yc, tit1, tit2;
    double ywq1, ywq2, ywq21;
    int iyq1, iyq2, iyq11, iyq21;

    /**
     * Creates every widget with absolute bounds, then runs the SWT event loop until the shell is
     * disposed. The constructor does not return before that.
     */
    MultiGraphswtm() {
        int[] he = new int[40];
        int hstart = 5, hy0 = 20, hy1 = 5, hy2 = 8, hy3 = 20;
        
        // 各行の縦位置
        for (int i = 0; i < 40; i++) {
            // Rows start at 5 and step by hy0 + hy1 = 25, so he[i] = 5 + 25i: he[1] is 30, he[10]
            // is 255 and he[24] is 605.
            if(i == 0) he[i] = hstart;  
            else he[i] = he[i - 1] + hy0 + hy1;
        }

        // One Display serves the main shell and the temporary shells opened for the file and
        // colour dialogs.
        display = new Display();
        Shell shell = new Shell(display);
        shell.setText("グラフ作成(複数可)");
        
        label[0][0] = new Label(shell, SWT.NULL);
        label[0][0].setText("ファイルフォーマット");
        label[0][0].setBounds(10, he[0], 150, 15);

        label[0][1] = new Label(shell, SWT.NULL);
        label[0][1].setText("読み飛ばし行数");
        label[0][1].setBounds(20, he[1], 100, 15);

        label[0][2] = new Label(shell, SWT.NULL);
        label[0][2].setText("描画データでない行数(１行目から)、なければ ０行");
        label[0][2].setBounds(215, he[1], 300, 15);
        // Red labels are hints explaining the field beside them.
        label[0][2].setForeground(new Color(display, 255, 0, 0));
        
        label[0][3] = new Label(shell, SWT.NULL);
        label[0][3].setText("データ個数");
        label[0][3].setBounds(20, he[2], 100, hy3);

        label[0][4] = new Label(shell, SWT.NULL);
        label[0][4].setText("データ桁数　１列目：");
        label[0][4].setBounds(20, he[3], 120, hy3);
        label[0][5] = new Label(shell, SWT.NULL);
        label[0][5].setText("接続詞：");
        label[0][5].setBounds(92, he[4], 45, hy3);
        label[0][7] = new Label(shell, SWT.NULL);
        label[0][7].setText("１列目と２列目の間の文字");
        label[0][7].setBounds(215, he[4] - 8, 250, 15);
        label[0][7].setForeground(new Color(display, 255, 0, 0));
        label[0][8] = new Label(shell, SWT.NULL);
        label[0][8].setText("例えば カンマ ',' ：１桁 など　なければ ０桁");
        label[0][8].setBounds(215, he[4] +8, 250, 15);
        label[0][8].setForeground(new Color(display, 255, 0, 0));
        
        label[0][6] = new Label(shell, SWT.NULL);
        label[0][6].setText("２列目：");
        label[0][6].setBounds(92, he[5], 45, hy3);

        // field[0][0] to field[0][4] sit on rows 1 to 5 and are read as the skip line count, data
        // count, column 1 width, separator width and column 2 width.
        field[0][0] = new Text(shell, SWT.BORDER);
        field[0][0].setTextLimit(10);
        field[0][0].setBounds(145, he[1], 60, hy3);
        field[0][1] = new Text(shell, SWT.BORDER);
        field[0][1].setTextLimit(10);
        field[0][1].setBounds(145, he[2], 60, hy3);
        field[0][2] = new Text(shell, SWT.BORDER);
        field[0][2].setTextLimit(10);
        field[0][2].setBounds(145, he[3], 60, hy3);
        field[0][3] = new Text(shell, SWT.BORDER);
        field[0][3].setTextLimit(10);
        field[0][3].setBounds(145, he[4], 60, hy3);
        field[0][4] = new Text(shell, SWT.BORDER);
        field[0][4].setTextLimit(10);
        field[0][4].setBounds(145, he[5], 60, hy3);

         button[0][0] = new Button(shell, SWT.PUSH);
         button[0][0].setText("ファイル選択(複数可)");
         button[0][0].setBounds(10, he[6], 140, hy0);
         // The instance itself listens to every button, and widgetSelected tells the buttons apart
         // by event source.
         button[0][0].addSelectionListener(this);
         
        // Wrapping multi-line field that shows the chosen path; the file selection step writes it
        // and nothing reads it back.
        field[0][5] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
        field[0][5].setTextLimit(200);
        field[0][5].setBounds(20, he[7], 515, 42);
        label[0][9] = new Label(shell, SWT.NULL);
        // Blank until files are chosen, then shows the file count.
        label[0][9].setBounds(150, he[6] + 5, 150, hy3);
        
        // Both separators use fixed y positions (225 and 550) rather than the he rows.
        yokos1 = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR );
        yokos1.setBounds(10, 225, 530, 30);

    /*                           データ諸元                                    */
        label[1][0] = new Label(shell, SWT.NULL);
        label[1][0].setText("データ諸元");
        label[1][0].setBounds(10, he[10], 150, hy3);
        
        label[1][1] = new Label(shell, SWT.NULL);
        label[1][1].setText("１列目：最大値＝");
        label[1][1].setBounds(20, he[11], 90, hy3);
        label[1][2] = new Label(shell, SWT.NULL);
        label[1][2].setText("　　　　最小値＝");
        label[1][2].setBounds(20, he[12], 90, hy3);
        label[1][3] = new Label(shell, SWT.NULL);
        label[1][3].setText("２列目：最大値＝");
        label[1][3].setBounds(20, he[13], 90, hy3);
        label[1][4] = new Label(shell, SWT.NULL);
        label[1][4].setText("　　　　最小値＝");
        label[1][4].setBounds(20, he[14], 90, hy3);
        
        // atai1 to atai4 receive the column 1 and column 2 maxima and minima after files are
        // chosen.
        atai1 = new Label(shell, SWT.NULL);
        atai1.setBounds(110, he[11], 65, hy3);
        atai2 = new Label(shell, SWT.NULL);
        atai2.setBounds(110, he[12], 65, hy3);
        atai3 = new Label(shell, SWT.NULL);
        atai3.setBounds(110, he[13], 65, hy3);
        atai4 = new Label(shell, SWT.NULL);
        atai4.setBounds(110, he[14], 65, hy3);
        
        // Each Group is its own parent, and SWT keeps radio buttons exclusive only among siblings.
        // So column 1's axis kind and its tick mode are chosen independently.
        gr[0] = new Group(shell, SWT.NULL);
        gr[0].setText("１列目軸諸元");
        gr[0].setBounds(180, he[10], 175, 145);

        label[1][5] = new Label(gr[0], SWT.NULL);
        label[1][5].setText("＊軸のタイトル(名称・単位)");
        label[1][5].setBounds(10, 20, 160, hy3);
        field[1][0] = new Text(gr[0], SWT.BORDER);
        field[1][0].setTextLimit(10);
        field[1][0].setBounds(5, 45, 165, hy3);
        
//        ---軸種類：ラジオボタン   
        label[1][6] = new Label(gr[0], SWT.NULL);
        label[1][6].setText("＊軸種類");
        label[1][6].setBounds(10, 70, 60, hy3);

        // Radio buttons also get the listener, but widgetSelected matches none of them; their
        // state is read only when 作図 is pressed.
        rbun[0][0] = new Button(gr[0], SWT.RADIO);
        rbun[0][0].setText("算術");
        rbun[0][0].setBounds(20, 90, 40, hy3);
        rbun[0][0].setSelection(true);
        rbun[0][0].addSelectionListener(this);
        rbun[0][1] = new Button(gr[0], SWT.RADIO);
        rbun[0][1].setText("対称");
        rbun[0][1].setBounds(70, 90, 40, hy3);
        rbun[0][1].addSelectionListener(this);
        rbun[0][2] = new Button(gr[0], SWT.RADIO);
        rbun[0][2].setText("対数");
        rbun[0][2].setBounds(120, 90, 40, hy3);
        rbun[0][2].addSelectionListener(this);
        
        label[1][7] = new Label(gr[0], SWT.NULL);
        label[1][7].setText("＊データ倍率");
        label[1][7].setBounds(10, 115, 75, hy3);
        field[1][1] = new Text(gr[0], SWT.BORDER);
        field[1][1].setTextLimit(10);
        field[1][1].setBounds(100, 115, 65, hy3);
        
        gr[4] = new Group(shell, SWT.NULL);
        gr[4].setText("１列目目盛諸元");
        gr[4].setBounds(180, he[16], 175, 150);
///---目盛 ラジオボックス   
        rbun[0][3] = new Button(gr[4], SWT.RADIO);
        rbun[0][3].setText("自動設定");
        rbun[0][3].setBounds(20, 20, 80, hy3);
        rbun[0][3].setSelection(true);
        rbun[0][3].addSelectionListener(this);
        rbun[0][4] = new Button(gr[4], SWT.RADIO);
        rbun[0][4].setText("任意設定");
        rbun[0][4].setBounds(20, 45, 80, hy3);
        rbun[0][4].addSelectionListener(this);
        label[1][9] = new Label(gr[4], SWT.NULL);
        label[1][9].setText("最小目盛");
        label[1][9].setBounds(40, 70, 50, hy3);
        label[1][10] = new Label(gr[4], SWT.NULL);
        label[1][10].setText("最大目盛");
        label[1][10].setBounds(40, 95, 50, hy3);
        label[1][11] = new Label(gr[4], SWT.NULL);
        label[1][11].setText("目盛間隔");
        label[1][11].setBounds(40, 120, 50, hy3);
        // These fields are parsed only when 任意設定 is selected, so they may stay empty under 自動設定.
        field[1][2] = new Text(gr[4], SWT.BORDER);
        field[1][2].setTextLimit(10);
        field[1][2].setBounds(100, 70, 65, hy3);
        field[1][3] = new Text(gr[4], SWT.BORDER);
        field[1][3].setTextLimit(10);
        field[1][3].setBounds(100, 95, 65, hy3);
        field[1][4] = new Text(gr[4], SWT.BORDER);
        field[1][4].setTextLimit(10);
        field[1][4].setBounds(100, 120, 65, hy3);
       
 //  2列目軸
        gr[1] = new Group(shell, SWT.NULL);
        gr[1].setText("２列目軸諸元");
        gr[1].setBounds(365, he[10], 175, 145);

        label[1][12] = new Label(gr[1], SWT.NULL);
        label[1][12].setText("＊軸のタイトル(名称・単位)");
        label[1][12].setBounds(10, 20, 160, hy3);
        field[1][5] = new Text(gr[1], SWT.BORDER);
        field[1][5].setTextLimit(10);
        field[1][5].setBounds(5, 45, 165, hy3);
        
//        ---軸種類：ラジオボタン   
        label[1][13] = new Label(gr[1], SWT.NULL);
        label[1][13].setText("＊軸種類");
        label[1][13].setBounds(10, 70, 60, hy3);
        rbun[1][0] = new Button(gr[1], SWT.RADIO);
        rbun[1][0].setText("算術");
        rbun[1][0].setBounds(20, 90, 40, hy3);
        rbun[1][0].setSelection(true);
        rbun[1][0].addSelectionListener(this);
        rbun[1][1] = new Button(gr[1], SWT.RADIO);
        rbun[1][1].setText("対称");
        rbun[1][1].setBounds(70, 90, 40, hy3);
        rbun[1][1].addSelectionListener(this);
        rbun[1][2] = new Button(gr[1], SWT.RADIO);
        rbun[1][2].setText("対数");
        rbun[1][2].setBounds(120, 90, 40, hy3);
        rbun[1][2].addSelectionListener(this);
 
        label[1][14] = new Label(gr[1], SWT.NULL);
        label[1][14].setText("＊データ倍率");
        label[1][14].setBounds(10, 115, 75, hy3);
        field[1][6] = new Text(gr[1], SWT.BORDER);
        field[1][6].setTextLimit(10);
        field[1][6].setBounds(100, 115, 65, hy3);
     ///---目盛 ラジオボックス   
        gr[5] = new Group(shell, SWT.NULL);
        gr[5].setText("２列目目盛諸元");
        gr[5].setBounds(365, he[16], 175, 150);
        rbun[1][3] = new Button(gr[5], SWT.RADIO);
        rbun[1][3].setText("自動設定");
        rbun[1][3].setBounds(20, 20, 80, hy3);
        rbun[1][3].setSelection(true);
        rbun[1][3].addSelectionListener(this);
        rbun[1][4] = new Button(gr[5], SWT.RADIO);
        rbun[1][4].setText("任意設定");
        rbun[1][4].setBounds(20, 45, 80, hy3);
        rbun[1][4].addSelectionListener(this);
        label[1][16] = new Label(gr[5], SWT.NULL);
        label[1][16].setText("最小目盛");
        label[1][16].setBounds(40, 70, 50, hy3);
        label[1][17] = new Label(gr[5], SWT.NULL);
        label[1][17].setText("最大目盛");
        label[1][17].setBounds(40, 95, 50, hy3);
        label[1][18] = new Label(gr[5], SWT.NULL);
        label[1][18].setText("目盛間隔");
        label[1][18].setBounds(40, 120, 50, hy3);

        field[1][7] = new Text(gr[5], SWT.BORDER);
        field[1][7].setTextLimit(10);
        field[1][7].setBounds(100, 70, 65, hy3);
        field[1][8] = new Text(gr[5], SWT.BORDER);
        field[1][8].setTextLimit(10);
        field[1][8].setBounds(100, 95, 65, hy3);
        field[1][9] = new Text(gr[5], SWT.BORDER);
        field[1][9].setTextLimit(10);
        field[1][9].setBounds(100, 120, 65, hy3);
       
///---最大値表示位置 ラジオボックス    
        gr[2] = new Group(shell, SWT.NULL);
        gr[2].setText("最大値描画位置");
        gr[2].setBounds(35, he[16] - 15, 105, 85);

        rbun[2][0] = new Button(gr[2], SWT.RADIO);
        rbun[2][0].setText("上側");
        rbun[2][0].setBounds(20, 20, 40, hy3);
        rbun[2][0].setSelection(true);
        rbun[2][0].addSelectionListener(this);
        rbun[2][1] = new Button(gr[2], SWT.RADIO);
        rbun[2][1].setText("下側");
        rbun[2][1].setBounds(20, 40, 40, hy3);
        rbun[2][1].addSelectionListener(this);
        rbun[2][2] = new Button(gr[2], SWT.RADIO);
        rbun[2][2].setText("なし");
        rbun[2][2].setBounds(20, 60, 40, hy3);
        rbun[2][2].addSelectionListener(this);
///---X軸データ ラジオボックス    
        gr[3] = new Group(shell, SWT.NULL);
        gr[3].setText("Ｘ軸データ");
        gr[3].setBounds(35, he[20] - 15, 105, 65);

        rbun[3][0] = new Button(gr[3], SWT.RADIO);
        rbun[3][0].setText("１列目");
        rbun[3][0].setBounds(20, 20, 60, hy3);
        rbun[3][0].setSelection(true);
        rbun[3][0].addSelectionListener(this);
        rbun[3][1] = new Button(gr[3], SWT.RADIO);
        rbun[3][1].setText("２列目");
        rbun[3][1].setBounds(20, 40, 60, hy3);
        rbun[3][1].addSelectionListener(this);
        
        yokos2 = new Label(shell, SWT.HORIZONTAL | SWT.SEPARATOR );
        yokos2.setBounds(10, 550, 530, 30);

    /* 　グラフ作成  */
         label[2][0] = new Label(shell, SWT.NULL);
        label[2][0].setText("グラフ題名");
        label[2][0].setBounds(15, he[23], 60, hy3);
        label[2][0].setParent(shell);
        
         field[2][0] = new Text(shell, SWT.BORDER);
         field[2][0].setTextLimit(10);
         field[2][0].setBounds(10, he[24], 210, hy3);

         label[2][1] = new Label(shell, SWT.NULL);
         label[2][1].setText("作図ピクセル");
         label[2][1].setBounds(230, he[23], 80, hy3);
         label[2][2] = new Label(shell, SWT.NULL);
         label[2][2].setText("高　さ");
         label[2][2].setBounds(240, he[24], 40, hy3);
         label[2][3] = new Label(shell, SWT.NULL);
         label[2][3].setText("横　幅");
         label[2][3].setBounds(240, he[25], 40, hy3);
         // field[2][1] is the height and field[2][2] the width; both are parsed and truncated to
         // int when drawing.
         field[2][1] = new Text(shell, SWT.BORDER);
         field[2][1].setTextLimit(10);
         field[2][1].setBounds(290, he[24], 60, hy3);
         field[2][2] = new Text(shell, SWT.BORDER);
         field[2][2].setTextLimit(10);
         field[2][2].setBounds(290, he[25], 60, hy3);

         label[2][4] = new Label(shell, SWT.NULL);
         // Blank label used as a colour swatch; its background is set when a line colour is
         // picked.
         label[2][4].setBounds(370, he[25] + 5, 70, hy2); //線の色//

         label[2][5] = new Label(shell, SWT.NULL);
         label[2][5].setText("Ｙ軸単位");
         label[2][5].setBounds(15, he[25], 55, hy3);
         label[2][5].setParent(shell);

         field[2][3] = new Text(shell, SWT.BORDER);
         field[2][3].setTextLimit(10);
         field[2][3].setBounds(70, he[25], 100, hy3);

         button[2][0] = new Button(shell, SWT.PUSH);
         button[2][0].setText("線　色");
         button[2][0].setBounds(370, he[24], 50, hy3);
         button[2][0].addSelectionListener(this);

         button[2][1] = new Button(shell, SWT.PUSH);
         button[2][1].setText("作　図");
         button[2][1].setBounds(460, he[24], 80, hy0);
         button[2][1].addSelectionListener(this);
         button[2][2] = new Button(shell, SWT.PUSH);
         button[2][2].setText("終　了");
         button[2][2].setBounds(460, he[25], 80, hy0);
         button[2][2].addSelectionListener(this);

        // The 700-pixel height fits the last row, he[25] at 630 plus 20.
        shell.setBounds(0, 0, 565, 700);
        shell.open();
        // Dispatches pending events and sleeps when there are none, stopping once the shell is
        // disposed.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }
    
    /**
     * Dispatches on the event source to one of four actions: choose files, pick the line colour,
     * draw, or exit. Radio button selections also arrive here but fall through every branch.
     */
    public void widgetSelected(SelectionEvent e) {
        
        if (e.getSource() == button[0][0]) {        //////プレプロセッサ／ファイル選定
            // A temporary shell parents the dialog and is disposed on both paths out of this
            // branch.
            Shell shell2 = new Shell(display);         //File選定大枠

            // SWT.MULTI lets several files be chosen in one dialog.
            FileDialog dialog = new FileDialog(shell2, SWT.OPEN | SWT.MULTI);
            // The selection is read from getFileNames and getFilterPath. A cancelled dialog
            // returns null and leaves the files chosen before.
            if (dialog .open() == null) {
                shell2.dispose();
                return;
            }
            // getFileNames returns bare names; pathn supplies their folder.
            filem = dialog.getFileNames();
            // File paths are built by joining the folder and the file name with the platform's
            // separator.
            pathn = dialog.getFilterPath() + java.io.File.separator;
            int ka0 = filem.length;
            // %3d pads the count to three places, so 5 files show as ファイル数=  5.
            String filek = String.format("ファイル数=%3d%n", ka0);
            label[0][9].setText(filek);                    // ファイル数表示
            // One file shows its full path; several files show the first path followed by 他.
            if (ka0 == 1) {
                field[0][5].setText(pathn + filem[0]);
            } else {
                field[0][5].setText(pathn + filem[0] + " 他");   //ファイル名表示
            }
                
            shell2.dispose();
            
                /*  ---コントロール用データ設定---  */
            double f1, f2, f3;
            
            // All five format fields must hold numbers before files are chosen; otherwise the
            // message is printed, and the files are dropped so that 作図 draws nothing until they
            // are chosen again. Values are truncated, so "3.7" becomes 3.
            try{        // 例外処理
            f1 = Double.parseDouble(field[0][2].getText());               //  １列目データ桁数
            f2 = Double.parseDouble(field[0][3].getText());              //    列区切り文字数
            f3 = Double.parseDouble(field[0][4].getText());              //    ２列目データ桁数
            // The column widths are parsed first. If a later field fails, data1 to data3 keep
            // their new values while yomit and kosu keep their old ones.
            data1 = (int) f1;
            data2 = (int) f2;
            data3 = (int) f3;
            f1 = Double.parseDouble(field[0][0].getText());               //  前スキップ行数  
            f2 = Double.parseDouble(field[0][1].getText());               //  描画データ個数
            yomit = (int) f1;    kosu = (int) f2;                            // 以上５個は大域で共用される
          
                    /*-----------------読みだし個数、最大最小を求める------------------*/
            dmaxd = -Double.MAX_VALUE; dmind = Double.MAX_VALUE; dmaxc = -Double.MAX_VALUE; dminc = Double.MAX_VALUE;  //  d:１列目  c:２列目
            
                    for (int l = 0; l < ka0; l++) {                                    //独立データ個数分ループ
                        // split takes a regular expression, so the dot is escaped. For
                        // "run1.v2.csv", filea becomes "run1", and a name without a dot is kept
                        // whole.
                        bt = filem[l].split("\\.");
                        filea = bt[0];                // 拡張子抜きの名前
                        String filemn = pathn + filem[l];
                        // A new FileRead is made per file, and its results are taken from the
                        // static arrays FileRead.xa and FileRead.ya. They are copied into dt and
                        // ct right after fileRead, before the next file is read.
                        FileRead obj = new FileRead();
                        obj.fileRead(filemn);
                        
                        // The extremes are set once before the file loop, so they cover all files
                        // together: column 1 ranging 0 to 10 in one file and -3 to 4 in another
                        // gives 10 and -3. No scale factor applies here, and with kosu 0 the
                        // labels show the starting extremes.
                        for (int i = 0; i < kosu; i++) {                                  //  最大最小値
                            ct[i] = FileRead.ya[i];
                            dt[i] = FileRead.xa[i];
                            dmaxc = Math.max(dmaxc, ct[i]);
                            dminc = Math.min(dminc, ct[i]);
                            dmaxd = Math.max(dmaxd, dt[i]);
                            dmind = Math.min(dmind, dt[i]);
                        }
                    }
                // The scans start from the extreme doubles, so any data value replaces them.
                // Format example: 12.5 is shown as "    12.500".
                String maxd = String.format(" %9.3f", dmaxd);
                String mind = String.format(" %9.3f", dmind);
                String maxc = String.format(" %9.3f", dmaxc);
                String minc = String.format(" %9.3f", dminc);
                 
                atai1.setText(maxd);
                atai2.setText(mind);              
                atai3.setText(maxc);             
                atai4.setText(minc);             
            } catch (NumberFormatException error) {
                System.out.println("filedに必ず入力してください。");
                filem = new String[0];    // 書式が読めないファイルは作図しない
            }
        }

        if (e.getSource() == button[2][0]) {                // グラフの線色を決める
            Shell shell3 = new Shell(display);                /////色選択
            ColorDialog dlg;
            dlg = new ColorDialog(shell3);

            // The dialog opens preset to blue. A cancelled dialog returns null and leaves the
            // swatch and the stored components unchanged.
            dlg.setRGB(new RGB(0, 0, 255));
            RGB rgb = dlg.open();
            
            if (rgb != null) {
                Color color1 = new Color(shell3.getDisplay(), rgb);
                
                label[2][4].setBackground(color1);     //線の色
                
                // The Color built from rgb reports the same three components that were chosen.
                color11 = color1.getRed();                //　線色のRGB数値を取り出す。
                color12 = color1.getGreen();
                color13 = color1.getBlue();
            }
            shell3.dispose();
        }
        
    /*------------------------　グラフ作成　--------------------------------------*/
        if (e.getSource() == button[2][1]) {                // グラフの作図開始
            try{        // 例外処理
                // If neither radio button is selected, xjiku keeps its previous value.
                if(rbun[3][0].getSelection()) {        // Ｘ軸＝１列目    1
                xjiku = 1;
                }
                else if(rbun[3][1].getSelection()) {    //  Ｘ軸＝２列目   2
                xjiku = 2;
                }

                //  軸の各種データ設定

                tit1 = field[1][0].getText();                         //  軸タイトル
                tit2 = field[1][5].getText(); 
                
                if(rbun[0][0].getSelection()) {        // １列目軸種選択　算術軸
                jim1 = 1;
                }
                else if(rbun[0][1].getSelection()) {    //  対称軸選択
                jim1 = 2;
                }
                else if(rbun[0][2].getSelection()) {    // 対数軸選択
                jim1 = 3;
                }
                
                if(rbun[1][0].getSelection()) {        // ２列目軸種選択　算術軸
                jim2 = 1;
                }
                else if(rbun[1][1].getSelection()) {    //  対称軸選択
                jim2 = 2;
                }
                else if(rbun[1][2].getSelection()) {    // 対数軸選択
                jim2 = 3;
                }
                
                // Every numeric field read in this block must parse. A blank or non-numeric entry
                // throws before the file loop, so the message is printed and no graph is drawn.
                bf1 = Double.parseDouble(field[1][1].getText());   // １列目倍率
                bf2 = Double.parseDouble(field[1][6].getText());   // ２列目倍率

                // Manual tick fields are parsed only for a column whose 任意設定 is selected;
                // automatic mode zeroes that column's values.
                if(rbun[0][3].getSelection()) {                            // １列目について　自動目盛設定
                zku1 = 0; em121 = 0.0; em111 = 0.0; em101 = 0.0;

                } else if(rbun[0][4].getSelection()) {
                zku1 = 1;
                em121 = Double.parseDouble(field[1][2].getText());
                em111 = Double.parseDouble(field[1][3].getText());
                em101 = Double.parseDouble(field[1][4].getText());
                }
                                                            // ２列目について
                if(rbun[1][3].getSelection()) {
                zku2 = 0; dm121 = 0.0; dm111 = 0.0; dm101 = 0.0;

                } else if(rbun[1][4].getSelection()) {
                zku2 = 1;
                dm121 = Double.parseDouble(field[1][7].getText());
                dm111 = Double.parseDouble(field[1][8].getText());
                dm101 = Double.parseDouble(field[1][9].getText());
                }
                
                // miti is stored here but is not passed to Drawgraph in this method.
                if(rbun[2][0].getSelection()) {                   //最大値プリント位置
                miti = 0;                                         // 上部プリント
                } else if(rbun[2][1].getSelection()) {
                miti = 1;                                         // 下部プリント
                } else if(rbun[2][2].getSelection()) {
                miti = 2;                                         // プリントなし
                }

                
                //　以下内部用変数に格納し、軸の種類を決める  　　

		if(xjiku == 1) {            //横軸設定
		// Column 1 is X: its title, axis kind and tick settings fill the X slots (em), and column
		// 2's fill the Y slots (dm).
		xc = tit1;
		yc = tit2;
		xjim = jim1;
		yjim = jim2;

		xzku = zku1;
		em10 = em101;
		em11 = em111;
		em12 = em121;

		yzku = zku2;
		dm10 = dm101;
		dm11 = dm111;
		dm12 = dm121;

        } else {
		// Column 2 is X, so every per-column value is crossed over: em now holds column 2's ticks
		// and dm holds column 1's.
		xc = tit2;
		yc = tit1;
		xjim = jim2;
		yjim = jim1;

		xzku = zku2;
		em10 = dm101;
		em11 = dm111;
		em12 = dm121;

		yzku = zku1;
		dm10 = em101;
		dm11 = em111;
		dm12 = em121;
        }

                //   作図サイズ(ピクセル)を指定する
                double f1 = Double.parseDouble(field[2][1].getText());               //  高さ・横幅ピクセル
                double f2 = Double.parseDouble(field[2][2].getText());
                // Casting truncates, so 480.9 pixels becomes 480.
                int f11 = (int) f1;
                int f21 = (int) f2;

                gtitle = field[2][0].getText();    // 作図題名
                // tani is stored for the Y unit but is not passed to Drawgraph here.
                tani = field[2][3].getText();       // 作図単位　Y 軸用
                    /*-----------------読みだし個数、最大最小を求める------------------*/
                    //最大最小を、各ファイル毎に求める                          
                    int ka0 = filem.length;                // 読み出しファイル数＝ka0
                    // Each file is reread because dt and ct hold only one file at a time.
                    for (int l = 0; l < ka0; l++) {                                    //独立データ個数分ループ
                        bt = filem[l].split("\\.");
                        filea = bt[0];                // 拡張子抜きの名前
                        String filemn = pathn + filem[l];
                        FileRead obj = new FileRead();
                        obj.fileRead(filemn);
                        
                        // Unlike the selection step, the extremes reset for each file, so each
                        // graph is scaled to its own data.
                        dmaxx = -Double.MAX_VALUE; dminx = Double.MAX_VALUE; dmaxy = -Double.MAX_VALUE; dminy = Double.MAX_VALUE;  //  x:X-data  y:Y-data
                        for (int i = 0; i < kosu; i++) {                                  //  最大最小値
                            // Scale factors follow the column, not the axis. With X from column 2,
                            // xa = 3, ya = 10, bf1 = 2 and bf2 = 0.5, ct (Y) gets 6 and dt (X)
                            // gets 5.
                            if (xjiku == 1) {
                                dt[i] = FileRead.xa[i] * bf1;    //倍率をかける
                                ct[i] = FileRead.ya[i] * bf2;    //倍率をかける  
                            } else {
                                ct[i] = FileRead.xa[i] * bf1;
                                dt[i] = FileRead.ya[i] * bf2;
                            }
                            dmaxy = Math.max(dmaxy, ct[i]);
                            dminy = Math.min(dminy, ct[i]);
                            dmaxx = Math.max(dmaxx, dt[i]);
                            dminx = Math.min(dminx, dt[i]);
                        }
                        dmaxmin0 = Math.max(dmaxy,Math.abs(dminy));   // Ｙ値の絶対値の最大
/*　　    Memori, Drawgraph生成　  */
                        if (xzku == 0) {
                            // With automatic X ticks, Memori is called with this file's X range
                            // and axis kind. Its static results memod1, memod2 and memod3 are
                            // copied into the minimum, maximum and interval slots. In manual mode
                            // the entered values serve every file.
                            Memori mex = new Memori();                            //   X座標目盛作成
                            mex.main(xjim,  dminx, dmaxx, em10);
                            em12 = Memori.memod1;
                            em11 = Memori.memod2;
                            em10 = Memori.memod3;
                        }
                        // Y ticks are decided separately, so one axis can be automatic while the
                        // other is manual.
                        if (yzku == 0) {                   // 片側のみ自動作成
                            Memori mey = new Memori();                             //  Y座標目盛作成
                            mey.main(yjim,  dminy, dmaxy, dm10);
                            dm12 = Memori.memod1;
                            dm11 = Memori.memod2;
                            dm10 = Memori.memod3;
                        }                               
                       // Drawgraph gets kosu points with dt as X and ct as Y, the titles, the X
                       // and Y ticks, height f11, width f21 and the data folder. One is created
                       // and run per file.
                       Drawgraph dh1 = new Drawgraph(kosu, dt, ct, gtitle, xc, yc, em10, em11, em12,
                                                dm10, dm11, dm12, f11, f21, pathn);  //作図
                        dh1.main();
                    }
                } catch (NumberFormatException error) {
                    System.out.println("filedに必ず入力してください。");
                }
        }
        
        if (e.getSource() == button[2][2]) {                //  終了
            // System.exit ends the JVM at once, so the constructor's event loop never resumes.
            menuFileExit();
        }
    }

    
    /**
     * Ends the process with exit status 0.
     */
    public void menuFileExit() {
        System.exit(0);
    }
    
}
