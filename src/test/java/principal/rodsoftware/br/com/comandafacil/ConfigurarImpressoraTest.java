/*
 * Tests the printer configuration screen: adding printers from the paired-device list, choosing
 * the default printer, deleting, and printing the test page. Impressora.parear sets the paired
 * device names before the screen opens, and the comments in the first test show that a row
 * position in the device list follows the order given to it. Impressora.impresso and
 * Impressora.busca return what the test then reads back after a print. With no printer stored, the
 * screen opens with a warning whose OK button opens the add dialog, so each test answers it first.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import android.app.Dialog;
import android.widget.ListView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.Modelo.ConfigPrint;

/** Menu › Impressora: cadastrar, tornar padrão, excluir e imprimir a página de teste. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurarImpressoraTest {

    @Test
    public void adicionaTornaPadraoExcluiEImprimeTeste() throws Exception {
        Impressora.parear("Fone", "MPT-II");
        ConfigurarImpressora tela = abrirTela();
        tocar(dialogo(), R.id.layoutMsgAviso_OK); // sem impressoras: o aviso abre o cadastro
        adicionar(dialogo(), 0); // Fone, padrão por ser a primeira
        tocar(tela, R.id.layoutConfigPrint_AddPrint);
        adicionar(dialogo(), 1); // MPT-II

        // Row 1 is MPT-II; making it the default leaves Fone in row 0 as a printer that can be
        // deleted.
        tocarLinha(tela.getListaImpressoras(), 1);
        tocar(dialogo(), R.id.layoutOpPrint_Padrao);
        tocarLinha(tela.getListaImpressoras(), 0);
        tocar(dialogo(), R.id.layoutOpPrint_Deletar);
        assertEquals("A impressora foi excluída!", ShadowToast.getTextOfLatestToast());
        List<ConfigPrint> lista = new ConfigPrintDAO(tela).Lista_Impressoras_TODAS();
        assertEquals(1, lista.size());
        assertEquals("MPT-II", lista.get(0).getNomePrint());
        // The default flag is stored as the string "true", not as a boolean.
        assertEquals("true", lista.get(0).getPrincipal());

        // The test page goes to the only remaining printer, MPT-II, and the three line breaks are
        // part of the text it sends.
        tocar(tela, R.id.layoutConfigPrint_PrintTest);
        assertEquals("Esta é uma página de teste, se este texto saiu na impressora, tudo está ok!\n\n\n",
                Impressora.impresso());
    }

    @Test
    public void naoSalvaSemNomeNemExcluiAPadrao() throws Exception {
        Impressora.parear("MPT-II");
        ConfigurarImpressora tela = abrirTela();
        tocar(dialogo(), R.id.layoutMsgAviso_OK);
        Dialog cadastro = dialogo();
        // Saving before choosing a device fails with a warning and stores nothing.
        tocar(cadastro, R.id.layoutCustomAddPrint_Salvar);
        assertEquals("Informe o nome da impressora!", texto(dialogo(), R.id.campoMsgAviso_Msg));
        assertEquals(0, new ConfigPrintDAO(tela).Quantidade_Impressoras());

        // Closing the warning leaves the add dialog still open, so adicionar can reuse the same
        // dialog.
        tocar(dialogo(), R.id.layoutMsgAviso_OK);
        adicionar(cadastro, 0);
        tocarLinha(tela.getListaImpressoras(), 0);
        // The only stored printer is the default, so deleting it is refused and the count stays at
        // 1.
        tocar(dialogo(), R.id.layoutOpPrint_Deletar);
        assertEquals("Não podemos concluir", texto(dialogo(), R.id.campoMsgAviso_Titulo));
        assertEquals(1, new ConfigPrintDAO(tela).Quantidade_Impressoras());
    }

    @Test
    public void impressoraNaoPareadaNaoRecebeTeste() throws Exception {
        Impressora.parear("Fone");
        ConfigurarImpressora tela = abrirTela();
        tocar(dialogo(), R.id.layoutMsgAviso_OK);
        // The name is typed by hand, and the device is not among the paired names, which contain
        // only "Fone".
        digitar(dialogo(), R.id.campoCustomAddPrint_Print, "MPT-II");
        tocar(dialogo(), R.id.layoutCustomAddPrint_Salvar);

        tocar(tela, R.id.layoutConfigPrint_PrintTest);
        // Nothing is printed, and the device search reports that no device was found.
        assertEquals("", Impressora.impresso());
        assertTrue(Impressora.busca().startsWith("Dispositivo não encontrado!"));
    }

    private static ConfigurarImpressora abrirTela() {
        tocar(abrirMenu(), R.id.layoutMenu_ConfigPrint);
        return seguir(ConfigurarImpressora.class);
    }

    /** No diálogo de cadastro aberto: procura os pareados, escolhe um pela posição e salva. */
    private static void adicionar(Dialog cadastro, int pareado) {
        tocar(cadastro, R.id.btnCustomAddPrint_Pesquisar);
        tocarLinha((ListView) dialogo().findViewById(R.id.listDispPareadosBT), pareado);
        tocar(cadastro, R.id.layoutCustomAddPrint_Salvar);
    }
}
