/*
 * Chooses a tick step and axis bounds from a data minimum and maximum, and publishes them through
 * the static fields memod1 (lower), memod2 (upper) and memod3 (step), which all instances share.
 * main picks the rule by ykind: 3 gives a decade-aligned log range with step 0, 2 a range
 * symmetric about zero, and 1 either a range starting at 0 or one spanning both signs. Steps come
 * from a 1-2-5 series between 0.01 and 1000.
 */
package prireno;

public class Memori {
    double dminy,dmaxy,dmai;
    static double memod1,memod2,memod3;
    double dm10,dm11,dm12;
    double ywq1,ywq2,ywq21;
    int iyq1,iyq2,iyq11,iyq21;

    int  ykind;
    double[] memod = new double[3];


	void main(int anruitu,double dmimiy2, double dmamiy2, double aporinter)
	{
	  ykind=anruitu;
	  dminy= dmimiy2;
	  dmaxy= dmamiy2;
	  dmai=aporinter;
      if (ykind == 3)   // log10
      {
    	dm10=0;
      	// For example, max 350 has log10 2.54, which rounds up to 3, so the upper bound is 1000.
      	// The lower bound is 0.001 only when the minimum is exactly 0.
      	double dm110=Math.ceil(Math.log10(dmaxy));
        dm11=Math.pow(10,dm110);
 	   if(Math.abs(dminy)==0 )
 		   dm12=0.001;  // 区間の下の境目
 	   else
 		   dm12=0.01;
      }
      // 以下は線形軸の場合
      else
      {
       // 表示目盛
       if (ykind == 2)
       {
    	    dmai=2.0;
    	  // For example, max 7.3 and min -3: 7.3 / 2 = 3.65 snaps to step 2 and (int)(7.3 / 2) =
    	  // 3, so the bounds are ±8, strictly beyond the larger magnitude.
    	  dm10=sanzyutu( dmaxy,Math.abs(dminy),dmai);
    	   //  最大絶対値
          double dmaxmin=Math.max(dmaxy,Math.abs(dminy));
          int    dm1=(int)(dmaxmin/dm10);
          dm11=(dm1+1)*dm10; // 区間の上の境目
          dm12=-dm11; // 区間の下の境目
       }
       else if(ykind == 1 && dminy>=0) // 下限0からの縦目盛
        {
         dmai=10.0;
         dm10=this.sanzyutu( dminy,dmaxy,dmai);
         // For example, max 73: 73 / 10 = 7.3 snaps to step 5, and 73 % 5 = 3, so the upper bound
         // becomes 75; max 70 stays 70.
         double dmss=dmaxy % dm10;
         int dm1=(int)(dmaxy/dm10);
         if(dmss==0)
            dm11=dm1*dm10;
         else
            dm11=(dm1+1)*dm10; // 区間の上の境目
               dm12=0.0; // 区間の下の境目
        }
        else if (ykind == 1 && dminy<0) {
        	// dmin<0<dmax
        	if (dmaxy >= Math.abs(dminy))
        	{
                // For example, max 7.3 and min -3: the step is 2, 7.3 needs 4 steps (upper bound
                // 8) and -3 needs 2 (lower bound -4), so dm10 = 12 / 6 = 2. A side within 0.005 of
                // a whole number of steps keeps that count.
                ywq1=taisyou(dmaxy);
                iyq1=(int)(dmaxy/ywq1);
                ywq2=ywq1*iyq1;
                if(Math. abs(ywq2-dmaxy) < 0.005f)
                 iyq2 = iyq1;
                else{
                 if( ywq2 > dmaxy)
                 iyq2 = iyq1;
                 else if( ywq2 < dmaxy)
                 iyq2 = iyq1+1;
                }
               iyq11 = (int)(Math.abs(dminy)/ywq1);
               ywq21 = -iyq11*ywq1;
               if(Math.abs(ywq21-dminy)<0.005f)
                iyq21 = iyq11;
               else{
                if( ywq21 < dminy)
                iyq21 = iyq11;
                else if( ywq21 > dminy)
                iyq21 = iyq11+1;
               }
               dm11 = ywq1*iyq2;
               dm12 = -ywq1*iyq21;
               dm10=(dm11-dm12)/(iyq2+iyq21);
            }
        	else{
                // Mirror case where the negative side is larger: the step comes from |min|.
                ywq1=taisyou(Math.abs(dminy));
                iyq1=(int)(Math.abs(dminy)/ywq1);
                ywq2=-ywq1*iyq1;
                if( Math.abs(ywq2-dminy)<0.005)
                 iyq2 = iyq1;
                else{
                 if( ywq2 < dminy)
                 iyq2 = iyq1;
                 else if( ywq2 > dminy)
                 iyq2 = iyq1+1;
                }

                iyq11 = (int)    (dmaxy/ywq1);
                ywq21 = ywq1*iyq11;
                if (Math.abs(ywq21-dmaxy)<0.005)
                 iyq21 = iyq11;
                else{
                 if( ywq21 > dmaxy)
                 iyq21 = iyq11;
                 else if ( ywq21 < dmaxy)
                 iyq21 = iyq11+1;
                }

                dm11 = ywq1*iyq21;
                dm12 = -ywq1*iyq2;
               dm10=(dm11-dm12)/(iyq2+iyq21);
        	}
        }
      }


	    // Any other ykind leaves dm10 to dm12 as they were (0 on a new instance), and those values
	    // are published.
	    memod1= dm12;
	    memod2= dm11;
	    memod3= dm10;
	} //void main

    // 絶対値の大きい方をdmaiで割った値から目盛間隔を選ぶ
    public double sanzyutu(double dmin2,double dmax2,double dmai)
    {
      	// Takes the larger of dmin2 and |dmax2|, divides it by dmai and picks the largest series
      	// value not above the result: 3.65 gives 2, 1000 or more gives 1000, and below 0.02 gives
      	// 0.01.
      	double aa1=Math.max(dmin2,Math.abs(dmax2));
    	double aa2=aa1/dmai;
    	double aa3;
    	if(aa2>=1000.)
     	  aa3=1000.;
    	else if(aa2>=500.)
     	  aa3=500.;
    	else if(aa2>=200.)
           aa3=200.;
    	else if(aa2>=100.)
           aa3=100.;
    	else if(aa2>=50.)
      	  aa3=50.;
    	else if(aa2>=20.)
    	  aa3=20.;
    	else if(aa2>=10.)
    	  aa3=10.;
    	else if(aa2>=5.)
    	  aa3=5.;
    	else if(aa2>=2.)
    	   aa3=2.;
    	else if(aa2>=1.)
    	   aa3=1.;
    	else if(aa2>=0.5)
    	   aa3=0.5;
    	else if(aa2>=0.2)
    	   aa3=0.2;
    		else if(aa2>=0.1)
    	  aa3=0.1;
    	else if(aa2>=0.05)
    	  aa3=0.05;
    	else if(aa2>=0.02  )
        	  aa3=0.02;
    	else
    	   aa3=0.01;
    	return aa3;
    }
    // 値の半分から目盛間隔を選ぶ
    public double taisyou(double dmin5)
    {
    	double aa3;
      	// Same table applied to half of dmin5, so 7.3 gives 2.
      	double aa2=dmin5/2.0;
      	if(aa2>=1000.)
        	  aa3=1000.;
       	else if(aa2>=500.)
        	  aa3=500.;
       	else if(aa2>=200.)
              aa3=200.;
       	else if(aa2>=100.)
              aa3=100.;
       	else if(aa2>=50.)
         	  aa3=50.;
       	else if(aa2>=20.)
       	  aa3=20.;
       	else if(aa2>=10.)
       	  aa3=10.;
       	else if(aa2>=5.)
       	  aa3=5.;
       	else if(aa2>=2.)
       	   aa3=2.;
       	else if(aa2>=1.)
       	   aa3=1.;
       	else if(aa2>=0.5)
       	   aa3=0.5;
       	else if(aa2>=0.2)
       	   aa3=0.2;
       		else if(aa2>=0.1)
       	  aa3=0.1;
       	else if(aa2>=0.05)
       	  aa3=0.05;
       	else if(aa2>=0.02  )
           	  aa3=0.02;
       	else
       	   aa3=0.01;
       	return aa3;
    }


}
