/*
 * Runs the whole job end to end on a temporary folder and checks which named output file each
 * record lands in. The run helper writes the given lines as one input file and starts PdfDriver
 * through ToolRunner; assertOutput then reads one reducer output file back and compares its lines.
 */
package com.evbeza.poc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.hadoop.util.ToolRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the whole job in Hadoop's local mode on records written to a temporary folder.
 */
public class PdfDriverTest{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/*runs the job on the given lines and returns its exit code*/
	private int run(String... lines) throws Exception{
		File in = tmp.newFolder("in");
		Files.write(new File(in, "records.txt").toPath(), Arrays.asList(lines));
		// The third argument is the custom path, so named outputs appear under out/custom.
		return ToolRunner.run(new PdfDriver(), new String[]{in.getPath(), tmp.getRoot()+"/out", "custom"});
	}
	/*asserts a named output holds exactly the given records, tab-separated*/
	private void assertOutput(String file, String... records) throws Exception{
		List<String> expected = new ArrayList<String>();
		for(String record : records){
			// Expected lines have every space replaced by a tab.
			expected.add(record.replace(' ', '\t'));
		}
		// The -r-00000 suffix is the first reducer's file, so this expects a single reducer.
		assertEquals(expected, Files.readAllLines(new File(tmp.getRoot(), "out/custom/"+file+"-r-00000").toPath()));
	}
	@Test
	public void routesEachRecordByTheRules() throws Exception{
		String c1 = "1 A Sip X 30000 25000 11", c2 = "2 B Sip X 20000 21000 25", sip = "3 C Sip X 20000 30000 5";
		String c3 = "4 D ShortTerm NewYork 4000 3000 5", c4 = "5 E ShortTerm California 9000 3000 5";
		// The record named both is expected only in HighDemandMarket, not also in
		// OnGoingMarketStretegy.
		String shortTerm = "6 F ShortTerm X 9000 3000 5", other = "7 G Bond NewYork 9000 3000 5", both = "8 H Sip X 30000 21000 25";
		assertEquals(0, run(c1, c2, sip, c3, c4, shortTerm, other, both));
		assertOutput("HighDemandMarket", c1, both);
		assertOutput("OnGoingMarketStretegy", c2);
		assertOutput("WealthyProducts", c3);
		assertOutput("ReliableProducts", c4);
		assertOutput("OtherProducts", sip, shortTerm, other);
	}
	@Test
	public void shortRecordFailsTheJob() throws Exception{
		// This record has five fields, and the test expects a non-zero exit code.
		assertNotEquals(0, run("1 A Sip X 30000"));
	}
}
