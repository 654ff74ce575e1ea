package mapreduce;

import java.io.IOException;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;

public class SimpleReducer extends Reducer<Text, Text, Text, Text> {

    public static final float damping = 0.85f;
    public static final float jump = 2.1890456e-07f;
    public static final long scale = 1000000;
    @Override
    protected void reduce(Text key, Iterable<Text> values, Context context) throws IOException, InterruptedException {
        float prSum = 0;
        float previous = 0.0f;
        String neighbors = "";
        // A value with a second token carries the node's previous rank and its adjacency list;
        // a value with a single token is a rank contribution from an incoming neighbour.
        for(Text val : values){
            String s = val.toString();
            // The limit of 2 keeps the whole adjacency list in one token, however many neighbours
            // it has.
            String[] t = s.split(" ",2);
            float rank = Float.valueOf(t[0]);

            if(t.length>1){
                previous = rank;
                neighbors = t[1];
            }else{
                prSum += rank;
            }


        }

        // (damping * sum_of_incoming_PRs) + constant random-jump term
        float pagerank = damping * prSum + jump;
        // residual: relative change of the rank since the previous iteration
        float residual = 100;
        if(pagerank != 0)
            residual = Math.abs(previous-pagerank)/pagerank;


        // Scaled, as the counter holds whole numbers and would drop a change below 1.
        context.getCounter(SimpleMapReduce.GraphCounters.RESIDUAL).increment((long) (residual * scale));

        context.getCounter(SimpleMapReduce.GraphCounters.NODES).increment(1);

        // The output keeps the input shape of rank then neighbours. With no neighbours it ends in
        // a space, which split(" ",2) still reads as two tokens.
        Text outputValue = new Text(pagerank+" "+neighbors);
        context.write(key, outputValue);

    }
}
