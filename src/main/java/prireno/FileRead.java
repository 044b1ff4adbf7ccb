/*
 * Reads fixed-width columns of a text file into the static arrays xa (x) and ya (y), which hold up
 * to 70000 rows: after skipping MultiGraphswtm.yomit lines, each of the next kosu lines gives one
 * pair.
 */
package prireno;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileRead {

	static double [] xa = new double[70000]; //ファイルから読み込んだデータを格納するための配列
	static double [] ya = new double[70000];
	void fileRead(String afile) {

	int d12=MultiGraphswtm.data1;

	int d21=d12+MultiGraphswtm.data2;
	int d22=d21+MultiGraphswtm.data3;

		// The reader is closed however the try ends, also when a row throws.
		try (FileReader in = new FileReader(afile); //FileReader,BufferedReader
			BufferedReader br = new BufferedReader(in)) {

			String line = null;

			for (int i=0;i<MultiGraphswtm.yomit;i++) // 読み込み開始する行まで読み飛ばす。
			       line = br.readLine();

			for(int i=0;i<MultiGraphswtm.kosu;i++) {
				line = br.readLine();
	             // x comes from characters 0 to data1-1, and y from the data3 characters that
	             // begin data2 after that; for example, data1 10, data2 5 and data3 10 take x from
	             // 0–9 and y from 15–24.
	             String amsg1 = line.substring(0, d12);
				 String amsg2 = line.substring(d21,d22);
				 xa[i] = Double.parseDouble( amsg1);
				 ya[i] = Double.parseDouble( amsg2);
			}
		} catch (FileNotFoundException e1) {
			System.out.println("ファイルがありません");
		} catch (IOException e1) {
			System.out.println("入出力エラーです");
		}
	}
}
