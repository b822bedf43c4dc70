package com.evbeza.poc;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;
import org.apache.hadoop.mapreduce.lib.output.MultipleOutputs;

/**
 * Groups records by key and routes each group's last record to one of several named outputs under
 * the "custom path" directory, chosen by trade type, balances and fluctuation.
 */
public class PdfReducer extends Reducer<Text,Text,Text,Text>{
	/*Declared variable*/
	MultipleOutputs<Text, Text> mos;
	/*Setup method is used to initialize the multipleoutput*/
	public void setup(Context context){
		// Must be created per task before reduce runs, since every write goes through it and
		// cleanup closes it.
		mos = new MultipleOutputs<Text,Text>(context);
	}
	/*declared reducer method*/
	public void reduce(Text key,Iterable<Text> values,Context context) throws IOException, InterruptedException{
		// Stays null for a key with no values, so the parse below would then throw; fewer than
		// seven space-separated fields throw on the index instead.
		String []ar = null;
		/*for loop to traverse for each value of a key; only the last value is kept*/
		for(Text val : values){
			/*val to string and split it by space*/
			ar = val.toString().split(" ");
		}
		/*ar[0] holds the id*/
		int sId = Integer.parseInt(ar[0]);
		/*ar[1] holds the name*/
		String sName = ar[1];
		/*ar[2] holds the trade type*/
		String sTrade = ar[2];
		/*ar[3] holds the location*/
		String sLocation = ar[3];
		/*ar[4] holds the open balance*/
		int sOpenB = Integer.parseInt(ar[4]);
		/*ar[5] holds the close balance*/
		int sCloseB = Integer.parseInt(ar[5]);
		/*ar[6] holds the fluctuation*/
		int sFluc = Integer.parseInt(ar[6]);
		/*declare key and value*/
		String k = sId+"";
		String v = sName+"\t"+sTrade+"\t"+sLocation+"\t"+sOpenB+"\t"+sCloseB+"\t"+sFluc;
		/*get the configuration object*/
		Configuration conf = context.getConfiguration();
		/*put the value into cPath*/
		String cPath = conf.get("custom path");
		/*Trade type is SIP*/
			if(sTrade.equals("Sip")){
				/*open_balance >25000 and fluctuation > 10 then c1 products*/
				if(sOpenB>25000 && sFluc>10){
					// Sip rules are checked in order, so a record with open balance 30000 and
					// fluctuation 25 goes only to c1, never c2.
					mos.write("c1", new Text(k), new Text(v), cPath+"/HighDemandMarket");
				}
				/*close_balance <22000, fluctuation between 20 to 30 then c2 products*/
				else if(sCloseB<22000 && sFluc>=20 && sFluc<=30){
					mos.write("c2", new Text(k), new Text(v), cPath+"/OnGoingMarketStretegy");
				}
				/*other SIP products are c5 products*/
				else{
					mos.write("c5", new Text(k), new Text(v), cPath+"/OtherProducts");
				}
			}
			/*Trade type is shortterm*/
			else if(sTrade.equals("ShortTerm")){
				/*open_balance is less than 5000 then c3 products*/
				if(sOpenB<5000){
					// Checked before location, so a ShortTerm record under 5000 from NewYork lands
					// in c3, not c4.
					mos.write("c3", new Text(k), new Text(v), cPath+"/WealthyProducts");
				}
				/*If location is new York or California then c4 products*/
				else if((sLocation.equals("NewYork") || sLocation.equals("California"))){
					mos.write("c4", new Text(k), new Text(v), cPath+"/ReliableProducts");
				}
				/*If other products*/
				else{
					mos.write("c5", new Text(k), new Text(v), cPath+"/OtherProducts");
				}
			}
			/*trade type other than SIP or ShortTerm */
			else{
				mos.write("c5", new Text(k), new Text(v), cPath+"/OtherProducts");
			}
	}
	/*Cleanup to close the MultipleOutputs*/
	protected void cleanup(Context context) throws IOException, InterruptedException{
		// Closing flushes the named-output writers; without it their files may be left incomplete.
		mos.close();
	}
}
