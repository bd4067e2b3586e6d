/*
 * Checks the order monitor with two open orders, one with an açaí waiting in the kitchen and one
 * without. The açaí is made through the UI (size registered by DAO, order opened, açaí assembled
 * and finalized). Its COZINHA row is then backdated through CabecalhoAcaiDAO, so the monitor
 * computes a known waiting time. After each edit the monitor is reopened from a new menu, because
 * it reads the rows when it starts. It asserts the open-order count, the mood buckets, the total,
 * the list rows and the waiting dialog. A second test covers an empty database.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import android.view.View;
import android.widget.ListView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Tamanho_Acai;

/** Monitor de pedidos: as comandas abertas com o que ainda está na cozinha. */
@RunWith(RobolectricTestRunner.class)
public class MonitorPedidosTest {

    @Test
    public void mostraComandasAbertasComAcaiNaCozinhaEsperaETotal() {
        // The size list in the assembly dialog is empty on a new database, so one size at 12.0 is
        // registered for montarAcai to pick as row 0.
        Tamanho_Acai tamanho = new Tamanho_Acai();
        tamanho.setTamanho("300 ml");
        tamanho.setValor(12.0);
        tamanho.setValor_Custo(7.0);
        new TamanhosDAO(abrirMenu()).CadastrarTamanho(tamanho);
        // The IniciarPedido screen of table 7 stays open, because the açaí is started from it.
        IniciarPedido pedido = iniciarPedido(7, "eva").get();
        tocar(pedido, R.id.layoutIniciarPed_Acai);
        MontagemAcai montagem = seguir(MontagemAcai.class);
        // With no ingredient names, montarAcai only picks the first size, so the açaí costs just
        // the 12.0 of the size.
        montarAcai(montagem);
        finalizarAcai(montagem);
        // Table 8 gets an open order with no açaí, which the list must show without an açaí block.
        iniciarPedido(8, "fabio");
        // o açaí da mesa 7 foi pedido há 20 minutos
        CabecalhoAcaiDAO acais = new CabecalhoAcaiDAO(pedido);
        // get(0) assumes exactly one açaí is in COZINHA, the one just finalized.
        Cabecalho_Acai acai = acais.Lista_Cabecalho_Acai_Status("COZINHA").get(0);
        // 20 * 60 * 1000 = 1,200,000 ms before now, split into the stored dd-MM-yyyy date and
        // HH:mm:ss time.
        Date antes = new Date(System.currentTimeMillis() - 20 * 60 * 1000);
        acai.setData(new SimpleDateFormat("dd-MM-yyyy").format(antes));
        acai.setHora(new SimpleDateFormat("HH:mm:ss").format(antes));
        acais.EditarCabecalhoAcai(acai);

        tocar(abrirMenu(), R.id.layoutMenu_MonitorPedidos);
        Monitor_Pedidos monitor = seguir(Monitor_Pedidos.class);

        // At 20 minutes the only açaí falls in the Infeliz bucket, and the total is that açaí's
        // 12.0.
        assertEquals("Existem um total de 2 comandas em aberto!", texto(monitor, R.id.campoMonitor_Fila));
        assertEquals("0", texto(monitor, R.id.campoMonitorPedidos_QtdAlegre));
        assertEquals("1", texto(monitor, R.id.campoMonitorPedidos_QtdInfeliz));
        assertEquals("0", texto(monitor, R.id.campoMonitorPedidos_QtdTriste));
        assertEquals(NumberFormat.getCurrencyInstance().format(12.0), texto(monitor, R.id.campoMonitorPedidos_Total));
        ListView lista = monitor.findViewById(R.id.listMonitorPedidos_ListaPedidos);
        assertEquals(2, lista.getAdapter().getCount());
        // Table 7 is at row 0 and table 8 at row 1; getView with a null convertView builds a new
        // row to read.
        View mesa7 = lista.getAdapter().getView(0, null, lista);
        assertEquals("MESA 07", texto(mesa7, R.id.campoListaMonitor_Mesa));
        assertEquals("1 X AÇAÍ", texto(mesa7, R.id.campoListaMonitor_Acai));
        assertEquals("20 Minutos", texto(mesa7, R.id.campoListaMonitor_TempoAcai));
        View mesa8 = lista.getAdapter().getView(1, null, lista);
        assertEquals(View.GONE, mesa8.findViewById(R.id.layoutListaMonitor_Acai).getVisibility());

        // Tapping the row opens a dialog that lists the kitchen items with the size in upper case
        // and its price.
        tocarLinha(lista, 0);
        String espera = texto(dialogo(), R.id.campoCustomPedidosEsperando);
        assertTrue(espera, espera.contains("AÇAÍ\n---------------------------\n300 ML - " + NumberFormat.getCurrencyInstance().format(12.0)));

        // pedido há um dia e 20 minutos: a espera conta o dia inteiro
        antes = new Date(System.currentTimeMillis() - (24 * 60 + 20) * 60 * 1000);
        // (24 * 60 + 20) * 60 * 1000 = 87,600,000 ms ago, which moves the açaí from Infeliz to
        // Triste and shows the whole day as 24 hours.
        acai.setData(new SimpleDateFormat("dd-MM-yyyy").format(antes));
        acai.setHora(new SimpleDateFormat("HH:mm:ss").format(antes));
        acais.EditarCabecalhoAcai(acai);
        tocar(abrirMenu(), R.id.layoutMenu_MonitorPedidos);
        monitor = seguir(Monitor_Pedidos.class);
        assertEquals("0", texto(monitor, R.id.campoMonitorPedidos_QtdInfeliz));
        assertEquals("1", texto(monitor, R.id.campoMonitorPedidos_QtdTriste));
        lista = monitor.findViewById(R.id.listMonitorPedidos_ListaPedidos);
        assertEquals("24 Hora e 20 Minutos", texto(lista.getAdapter().getView(0, null, lista), R.id.campoListaMonitor_TempoAcai));
    }

    @Test
    public void semComandasAbertasAvisaTudoLimpo() {
        // With no open orders the monitor shows a toast and a zero count.
        tocar(abrirMenu(), R.id.layoutMenu_MonitorPedidos);
        Monitor_Pedidos monitor = seguir(Monitor_Pedidos.class);

        assertEquals("Tudo limpo por aqui! :)", ShadowToast.getTextOfLatestToast());
        assertEquals("Existem um total de 0 comandas em aberto!", texto(monitor, R.id.campoMonitor_Fila));
    }
}
