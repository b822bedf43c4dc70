package com.evbeza.poc;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

/**
 * Keys each input line by its first space-separated field, the id, and passes the line on unchanged.
 */
public class PdfMapper extends Mapper<LongWritable,Text,Text,Text>{
	/*declared mapper method*/
	public void map(LongWritable offset,Text line,Context context) throws IOException, InterruptedException{
		/*the id is the text before the first space*/
		context.write(new Text(line.toString().split(" ")[0]), line);
	}
}
