package principal.rodsoftware.br.com.comandafacil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.PipedInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.Modelo.ConfigPrint;

/** A impressora Bluetooth dos testes: aparelhos pareados e o que chegou ao socket serial. */
final class Impressora {

    private static BluetoothDevice aparelho;
    private static PipedInputStream saida;

    private Impressora() {
    }

    /** Liga o Bluetooth e pareia aparelhos com estes nomes, na ordem dada. */
    static void parear(String... nomes) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        Set<BluetoothDevice> pareados = new LinkedHashSet<>();
        for (int i = 0; i < nomes.length; i++) {
            aparelho = ShadowBluetoothDevice.newInstance("00:11:22:33:44:5" + i);
            shadowOf(aparelho).setName(nomes[i]);
            pareados.add(aparelho);
        }
        shadowOf(adaptador).setBondedDevices(pareados);
        novoSocket();
    }

    /** Pareia os outros aparelhos e, por último, a impressora, já cadastrada como padrão. */
    static void padrao(String nome, String... outrosAntes) throws Exception {
        String[] nomes = Arrays.copyOf(outrosAntes, outrosAntes.length + 1);
        nomes[outrosAntes.length] = nome;
        parear(nomes);
        ConfigPrint impressora = new ConfigPrint();
        impressora.setNomePrint(nome);
        impressora.setPrincipal("true");
        new ConfigPrintDAO(RuntimeEnvironment.getApplication()).CadastrarImpressora(impressora);
    }

    /** O Robolectric dá o mesmo socket a todos os aparelhos; guarda a ponta que recebe o que o app escreve. */
    private static void novoSocket() throws Exception {
        ShadowBluetoothDevice.reset();
        saida = shadowOf(aparelho.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
    }

    /**
     * Espera a impressão em andamento (uma thread do app) terminar, deixando a fila principal andar,
     * e devolve o texto que chegou ao socket; vazio se nada chegou.
     */
    static String impresso() throws Exception {
        FutureTask<byte[]> leitura = new FutureTask<>(saida::readAllBytes);
        Thread leitor = new Thread(leitura); // o socket só guarda 1 KB: lê enquanto a impressão escreve
        leitor.setDaemon(true);
        leitor.start();
        long fim = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (threadDoAppViva() && System.currentTimeMillis() < fim);
        shadowOf(Looper.getMainLooper()).idle(); // o que a thread postou antes de terminar
        String texto;
        try {
            texto = new String(leitura.get(1, TimeUnit.SECONDS), Charset.forName("ISO-8859-9"));
        } catch (TimeoutException | ExecutionException e) {
            texto = "";
            leitor.interrupt();
        }
        novoSocket();
        return texto;
    }

    private static boolean threadDoAppViva() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement passo : thread.getValue()) {
                String classe = passo.getClassName();
                if (thread.getKey() != Thread.currentThread() && classe.startsWith("principal.rodsoftware")
                        && !classe.startsWith(Impressora.class.getName())) { // o leitor acima não conta
                    return true;
                }
            }
        }
        return false;
    }

    /** O que o painel de impressão mostra sobre a busca da impressora entre os pareados. */
    static String busca() {
        TextView campo = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.campoPrint_PrintLocalizada) != null) {
                campo = d.findViewById(R.id.campoPrint_PrintLocalizada);
            }
        }
        return campo.getText().toString();
    }
}
