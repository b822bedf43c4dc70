package com.evbeza.poc;

import org.apache.hadoop.conf.Configured;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.mapreduce.lib.output.MultipleOutputs;
import org.apache.hadoop.mapreduce.lib.output.TextOutputFormat;
import org.apache.hadoop.util.Tool;
import org.apache.hadoop.util.ToolRunner;

/**
 * Starts the job: PdfDriver &lt;input&gt; &lt;output&gt; &lt;custom path&gt;, the custom path being relative to the output.
 */
public class PdfDriver extends Configured implements Tool{
	/*run method sets up and waits for the job*/
	public int run(String[] args) throws Exception{
		/*the reducer reads the custom path from the configuration*/
		getConf().set("custom path", args[2]);
		// The custom path must be set before this line, because the job copies the configuration
		// here and later changes are not seen.
		Job job = Job.getInstance(getConf(), "PdfReducer");
		job.setJarByClass(PdfDriver.class);
		job.setMapperClass(PdfMapper.class);
		job.setReducerClass(PdfReducer.class);
		job.setOutputKeyClass(Text.class);
		job.setOutputValueClass(Text.class);
		/*declare every named output the reducer writes to*/
		for(String name : new String[]{"c1", "c2", "c3", "c4", "c5"}){
			// Writing to an undeclared named output fails at run time.
			MultipleOutputs.addNamedOutput(job, name, TextOutputFormat.class, Text.class, Text.class);
		}
		FileInputFormat.addInputPath(job, new Path(args[0]));
		// This directory must not exist yet, or the job is refused.
		FileOutputFormat.setOutputPath(job, new Path(args[1]));
		return job.waitForCompletion(true) ? 0 : 1;
	}
	/*main method*/
	public static void main(String[] args) throws Exception{
		System.exit(ToolRunner.run(new PdfDriver(), args));
	}
}
