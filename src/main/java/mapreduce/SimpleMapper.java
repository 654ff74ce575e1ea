/*
 * Splits each node's rank evenly among its neighbours and forwards the node's own line unchanged.
 */
package mapreduce;

import java.io.IOException;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class SimpleMapper extends Mapper<Text, Text, Text, Text> {

    @Override
    protected void map(Text key, Text value, Context context) throws IOException, InterruptedException {
        // passed on whole: the reducer reads the previous rank and the neighbours from it
        context.write(key, value);
        String[] t = value.toString().split(" ");
        // '1.0 b c' gives 0.5 each to b and c, while '1.0 ' keeps one token after split, so
        // nothing is sent.
        Text share = new Text(Float.valueOf(t[0]) / (t.length - 1) + "");
        for(int i = 1; i < t.length; i++){
            context.write(new Text(t[i]), share);
        }
    }
}
