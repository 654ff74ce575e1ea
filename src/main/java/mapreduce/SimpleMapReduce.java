/*
 * Runs args[2] chained Hadoop passes of SimpleMapper and SimpleReducer over tab-separated
 * key/value lines. The first pass reads args[0], and pass i writes args[1]/i, which becomes the
 * next pass's input.
 */
package mapreduce;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.KeyValueTextInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;

public class SimpleMapReduce {

    public static enum GraphCounters { RESIDUAL, NODES }

    public static void main(String[] args) throws Exception {
        String in = args[0];
        // args[2] sets the pass count, and zero or less runs no pass.
        for(int i = 0; i < Integer.parseInt(args[2]); i++){
            Job job = Job.getInstance();
            job.setJarByClass(SimpleMapReduce.class);
            job.setInputFormatClass(KeyValueTextInputFormat.class);
            job.setMapperClass(SimpleMapper.class);
            job.setReducerClass(SimpleReducer.class);
            job.setOutputKeyClass(Text.class);
            job.setOutputValueClass(Text.class);
            FileInputFormat.addInputPath(job, new Path(in));
            // the next pass reads what this one writes
            in = args[1] + "/" + i;
            FileOutputFormat.setOutputPath(job, new Path(in));
            // A failed pass exits with status 1 before any later pass can read its output.
            if(!job.waitForCompletion(true))
                System.exit(1);
            // The float cast makes both divisions fractional: RESIDUAL is divided by
            // SimpleReducer.scale, then averaged over NODES.
            System.out.println("pass " + i + ": average residual "
                    + (float) job.getCounters().findCounter(GraphCounters.RESIDUAL).getValue() / SimpleReducer.scale / job.getCounters().findCounter(GraphCounters.NODES).getValue());
        }
    }
}
