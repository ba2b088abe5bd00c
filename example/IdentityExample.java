/*
 * Reads application, module and table triples from standard input and prints each triple with its
 * id. It first builds a LocalCacheIdentity backed by the in-memory StubIdentityService and hands
 * it to IdentityUtil.
 */
import com.calmeto.identity.service.cache.LocalCacheIdentity;
import com.calmeto.identity.stub.StubIdentityService;
import com.calmeto.identity.util.IdentityUtil;

import java.util.Scanner;

/**
 * 
 * Description:示例调用方, 参数为块大小, 每行输入 application module table, 输出其id
 * 
 * @Class Name IdentityExample
 */
public class IdentityExample {

    public static void main(String[] args) {
        LocalCacheIdentity localCacheIdentity = new LocalCacheIdentity();
        localCacheIdentity.setIdentityService(new StubIdentityService());
        // args[0] must exist and parse as an integer; with 3, a fresh key gets ids 3, 4 and 5.
        localCacheIdentity.setMaxValue(Integer.valueOf(args[0]));
        IdentityUtil.setLocalCacheIdentity(localCacheIdentity);
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            // If input ends partway through a triple, Scanner.next throws NoSuchElementException.
            String application = in.next(), module = in.next(), table = in.next();
            Long id = IdentityUtil.getLocalCacheId(application, module, table);
            System.out.println(application + " " + module + " " + table + " " + id);
        }
    }
}
