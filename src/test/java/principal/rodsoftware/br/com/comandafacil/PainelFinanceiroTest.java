/*
 * Covers the financial panel and the password that guards it: refusing empty and wrong passwords,
 * changing the password, and the sales report for a date range. Every test enters through the menu
 * and the password dialog, using the password 1234 that a new database accepts. Orders are seeded
 * with Telas.pedido on days counted from today, and the same offsets set the DatePicker. The sales
 * search runs off the main thread, so pesquisar idles the main looper until the list gets its
 * adapter. Amounts are compared through the default locale's currency format.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.digitar;
import static principal.rodsoftware.br.com.comandafacil.Telas.seguir;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import principal.rodsoftware.DAO.SenhaDAO;

/** Painel financeiro: a senha que o guarda, a troca de senha e o relatório de vendas por período. */
@RunWith(RobolectricTestRunner.class)
public class PainelFinanceiroTest {

    /**
     * Empty, wrong and right passwords are tried in turn on the same dialog.
     */
    @Test
    public void senhaVaziaEErradaRecusadasECertaAbrePainel() {
        MenuPrincipal menu = Telas.abrirMenu();
        tocar(menu, R.id.layoutMenu_PainelFin);
        Dialog senha = dialogo();

        // An empty field is refused with a warning dialog, which becomes the latest dialog until
        // OK closes it.
        tocar(senha, R.id.layoutDigSenha_Login);
        assertEquals("Digite a senha", texto(dialogo(), R.id.campoMsgAviso_Titulo));
        tocar(dialogo(), R.id.layoutMsgAviso_OK);

        digitar(senha, R.id.campoDigSenha_Senha, "4321");
        tocar(senha, R.id.layoutDigSenha_Login);
        assertEquals("Senha inválida!", texto(dialogo(), R.id.campoMsgAviso_Titulo));
        assertEquals("A senha digitada não confere com a senha cadastrada no sistema!",
                texto(dialogo(), R.id.campoMsgAviso_Msg));
        // After a wrong password no activity start is pending, so the panel was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        digitar(senha, R.id.campoDigSenha_Senha, "1234");
        tocar(senha, R.id.layoutDigSenha_Login);
        // seguir consumes the pending start and fails unless it is PainelFinanceiro; the password
        // dialog closes with it.
        seguir(PainelFinanceiro.class);
        assertFalse(senha.isShowing());
    }

    @Test
    public void trocarSenhaConfereAAtualESalvaANova() {
        PainelFinanceiro painel = entrarNoPainel();
        tocar(painel, R.id.layoutFin_Senha);
        Dialog troca = dialogo();

        // The current password is validated first; a wrong one only raises a toast.
        digitar(troca, R.id.campoTrocarSenha_Atual, "9999");
        tocar(troca, R.id.layoutTrocarSenha_Validar);
        assertEquals("A senha não confere com a senha atual!", ShadowToast.getTextOfLatestToast());

        digitar(troca, R.id.campoTrocarSenha_Atual, "1234");
        tocar(troca, R.id.layoutTrocarSenha_Validar);
        // The new fields are filled only after a successful validation, matching the order the
        // dialog expects.
        digitar(troca, R.id.campoTrocarSenha_Nova, "5678");
        digitar(troca, R.id.campoTrocarSenha_ConfNova, "5678");
        tocar(troca, R.id.layoutTrocarSenha_Salvar);

        assertEquals("Senha alterada com sucesso!", ShadowToast.getTextOfLatestToast());
        assertFalse(troca.isShowing());
        // The DAO read confirms that the new password was stored, not just announced.
        assertEquals("5678", new SenhaDAO(painel).DadosSenha().getSenha());
    }

    @Test
    public void novaSenhaDiferenteDaConfirmacaoNaoESalva() {
        PainelFinanceiro painel = entrarNoPainel();
        tocar(painel, R.id.layoutFin_Senha);
        Dialog troca = dialogo();
        digitar(troca, R.id.campoTrocarSenha_Atual, "1234");
        tocar(troca, R.id.layoutTrocarSenha_Validar);
        digitar(troca, R.id.campoTrocarSenha_Nova, "5678");
        // 5678 against 5679 fails confirmation, so the stored password stays 1234.
        digitar(troca, R.id.campoTrocarSenha_ConfNova, "5679");
        tocar(troca, R.id.layoutTrocarSenha_Salvar);

        assertEquals("A nova senha não confere", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", new SenhaDAO(painel).DadosSenha().getSenha());
    }

    @Test
    public void vendasDoPeriodoContaTotalELucro() throws Exception {
        // Four sales on days -3, -2, -1 and today.
        pedido(-3, 100.0, 40.0);
        pedido(-2, 30.0, 10.0);
        pedido(-1, 20.5, 5.25);
        pedido(0, 7.0, 1.0);
        LucroPeriodo lucro = abrirVendas();

        // Range -2..-1 keeps two sales: total 30.0 + 20.5 = 50.5 and profit 10.0 + 5.25 = 15.25,
        // with day -3 and today left out.
        escolherData(lucro, R.id.layoutLucro_DatIni, -2);
        escolherData(lucro, R.id.layoutLucro_DatFim, -1);
        assertEquals(dia(-2), texto(lucro, R.id.campoLucro_DatIni));
        assertEquals(dia(-1), texto(lucro, R.id.campoLucro_DatFim));
        pesquisar(lucro);

        assertEquals("2 Venda(s)", texto(lucro, R.id.campoLucro_QtdVendas));
        assertEquals(moeda(50.5), texto(lucro, R.id.campoLucro_TotalVendido));
        assertEquals(moeda(15.25), texto(lucro, R.id.campoLucro_Lucro));
        ListView lista = lucro.findViewById(R.id.listLucro_Lista);
        assertEquals(2, lista.getAdapter().getCount());
        // Rows come oldest first, each carrying the 12:00:00 entry time that Telas.pedido stores.
        assertEquals(dia(-2) + " 12:00:00", linha(lista, 0));
        assertEquals(dia(-1) + " 12:00:00", linha(lista, 1));
    }

    @Test
    public void periodoSemVendasAvisa() throws Exception {
        // One sale yesterday, searched in -6..-4, gives no match, a warning dialog and zeroed
        // fields.
        pedido(-1, 20.0, 5.0);
        LucroPeriodo lucro = abrirVendas();

        escolherData(lucro, R.id.layoutLucro_DatIni, -6);
        escolherData(lucro, R.id.layoutLucro_DatFim, -4);
        pesquisar(lucro);

        assertEquals("Nenhuma venda encontrada!", texto(dialogo(), R.id.campoMsgAviso_Titulo));
        assertEquals("0 Venda(s)", texto(lucro, R.id.campoLucro_QtdVendas));
        assertEquals(moeda(0.0), texto(lucro, R.id.campoLucro_TotalVendido));
    }

    /**
     * Enters with 1234, the password a new database accepts.
     */
    private static PainelFinanceiro entrarNoPainel() {
        MenuPrincipal menu = Telas.abrirMenu();
        tocar(menu, R.id.layoutMenu_PainelFin);
        Dialog senha = dialogo();
        digitar(senha, R.id.campoDigSenha_Senha, "1234");
        tocar(senha, R.id.layoutDigSenha_Login);
        return seguir(PainelFinanceiro.class);
    }

    private static LucroPeriodo abrirVendas() {
        PainelFinanceiro painel = entrarNoPainel();
        tocar(painel, R.id.layoutFin_Vendas);
        return seguir(LucroPeriodo.class);
    }

    /** Toca no campo de data, gira o DatePicker para hoje + dias e confirma em Definir. */
    private static void escolherData(LucroPeriodo lucro, int campo, int dias) {
        // The tap opens a date dialog, which is the latest dialog.
        tocar(lucro, campo);
        Dialog dialogo = dialogo();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year, so -2 on the 1st lands at the end of the
        // previous month; MONTH is zero-based, which updateDate expects.
        c.add(Calendar.DATE, dias);
        ((DatePicker) dialogo.findViewById(R.id.dateSelecionarData))
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tocar(dialogo, R.id.layoutSelecionarData_Definir);
    }

    /** Toca em Pesquisar e espera a busca, que roda numa thread, devolver a lista à tela. */
    private static void pesquisar(LucroPeriodo lucro) throws InterruptedException {
        ListView lista = lucro.findViewById(R.id.listLucro_Lista);
        tocar(lucro, R.id.layoutLucro_Pes);
        // Polls up to 500 rounds of 10 ms, about five seconds, idling the main looper so the
        // result posted by the search thread runs. It stops once the list has an adapter, so it
        // assumes the list had none before this search.
        for (int i = 0; i < 500 && lista.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A entrada (data e hora) mostrada na linha da lista. */
    private static String linha(ListView lista, int posicao) {
        // A null convertView makes the adapter inflate a new row instead of reusing one.
        View linha = lista.getAdapter().getView(posicao, null, lista);
        return ((TextView) linha.findViewById(R.id.itemListCabPedido_DHEntrada)).getText().toString();
    }

    private static void pedido(int dias, double total, double lucro) {
        // Dates come from dia, so they use the same day offsets and dd-MM-yyyy format as the
        // picker and the range.
        Telas.pedido(dia(dias), "FINALIZADO", total, lucro);
    }

    /** A data como IniciarPedido grava: dd-MM-yyyy. */
    private static String dia(int dias) {
        // The same offset arithmetic as escolherData, so dia(-2) names the day the picker was set
        // to.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dias);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    private static String moeda(double valor) {
        // The screen's text must use this same default-locale currency format for the assertions
        // to match.
        return NumberFormat.getCurrencyInstance().format(valor);
    }
}
