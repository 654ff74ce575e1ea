/*
 * Runs two passes over a three-node graph and checks the second pass's output file line for line.
 */
package mapreduce;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;

public class SimpleMapReduceTest {

    @Test
    public void secondPassReadsFirst() throws Exception {
        // A fresh temporary directory keeps out absent, since a job's output path must not already
        // exist.
        Path dir = Files.createTempDirectory("pr");
        // b has no neighbours, c is only a neighbour
        Files.write(dir.resolve("in"), Arrays.asList("a\t1.0 b c", "b\t1.0 "));
        // Pass numbers start at zero, so the second pass writes out/1.
        SimpleMapReduce.main(new String[]{dir + "/in", dir + "/out", "2"});
        // pass 0: a 2.1890456E-7, b and c 0.42500022
        assertEquals(Arrays.asList("a\t2.1890456E-7 b c", "b\t3.11939E-7 ", "c\t3.11939E-7 "),
                Files.readAllLines(dir.resolve("out/1/part-r-00000")));
    }
}
